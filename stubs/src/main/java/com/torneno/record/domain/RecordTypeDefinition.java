// Stand-in for the platform's record type: its configuration as the host data gives it.
package com.torneno.record.domain;

import com.torneno.record.entities.RecordSourceCfg;
import com.torneno.record.relatedrecords.ReadOnlyRecordRelationship;

import java.util.ArrayList;
import java.util.List;

public class RecordTypeDefinition {
    private List<DetailViewCfg> detailViewCfgs = new ArrayList<>();
    private List<RecordListActionCfg> recordListActionCfgs = new ArrayList<>();
    private List<RelatedActionCfg> relatedActionCfgs = new ArrayList<>();
    private List<ReadOnlyRecordRelationship> recordRelationshipCfgsReadOnly = new ArrayList<>();
    private String sourceTypeStr;
    private RecordSourceCfg sourceConfiguration;

    public List<DetailViewCfg> getDetailViewCfgs() {
        return detailViewCfgs;
    }

    public List<RecordListActionCfg> getRecordListActionCfgs() {
        return recordListActionCfgs;
    }

    public List<RelatedActionCfg> getRelatedActionCfgs() {
        return relatedActionCfgs;
    }

    public List<ReadOnlyRecordRelationship> getRecordRelationshipCfgsReadOnly() {
        return recordRelationshipCfgsReadOnly;
    }

    public String getSourceTypeStr() {
        return sourceTypeStr;
    }

    public RecordSourceCfg getSourceConfiguration() {
        return sourceConfiguration;
    }
}
