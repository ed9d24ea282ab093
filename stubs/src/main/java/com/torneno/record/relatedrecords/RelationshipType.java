// Stand-in for the platform's record relationship types.
package com.torneno.record.relatedrecords;

public enum RelationshipType {
    ONE_TO_ONE,
    ONE_TO_MANY,
    MANY_TO_ONE,
    MANY_TO_MANY
}
