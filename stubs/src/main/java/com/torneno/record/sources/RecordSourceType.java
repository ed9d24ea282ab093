// Stand-in for the platform's record source types that the code names.
package com.torneno.record.sources;

public enum RecordSourceType {
    RDBMS_TABLE
}
