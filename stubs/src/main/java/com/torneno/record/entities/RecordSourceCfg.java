// Stand-in for the platform's record source configuration.
package com.torneno.record.entities;

import com.torneno.record.sources.RecordSourceType;

public class RecordSourceCfg {
    private RecordSourceType sourceType;
    private String sourceUuid;

    public RecordSourceType getSourceType() {
        return sourceType;
    }

    public String getSourceUuid() {
        return sourceUuid;
    }
}
