// Stand-in for the platform's RDBMS table source id, in the form "urn:rdbms:<data source key>:<table name>".
package com.torneno.record.sources.systemconnector.rdbms;

public class RdbmsSourceTableUrn {
    private static final String PREFIX = "urn:rdbms:";
    private final String sourceSystemKey;
    private final String tableName;

    private RdbmsSourceTableUrn(String sourceSystemKey, String tableName) {
        this.sourceSystemKey = sourceSystemKey;
        this.tableName = tableName;
    }

    /** The table name follows the last colon; the data source key is what lies between it and the prefix. */
    public static RdbmsSourceTableUrn parse(String urn) {
        int lastColon = urn.lastIndexOf(':');
        if (!urn.startsWith(PREFIX) || lastColon < PREFIX.length()) {
            throw new IllegalArgumentException("Not an RDBMS table source: " + urn);
        }
        return new RdbmsSourceTableUrn(urn.substring(PREFIX.length(), lastColon), urn.substring(lastColon + 1));
    }

    public String getSourceSystemKey() {
        return sourceSystemKey;
    }

    public String getTableName() {
        return tableName;
    }
}
