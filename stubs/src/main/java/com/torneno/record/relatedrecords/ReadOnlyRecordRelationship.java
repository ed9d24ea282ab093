// Stand-in for the platform's record relationship: target record type, name and type.
package com.torneno.record.relatedrecords;

public class ReadOnlyRecordRelationship {
    private String targetRecordTypeUuid;
    private String relationshipName;
    private RelationshipType relationshipType;

    public String getTargetRecordTypeUuid() {
        return targetRecordTypeUuid;
    }

    public String getRelationshipName() {
        return relationshipName;
    }

    public RelationshipType getRelationshipType() {
        return relationshipType;
    }
}
