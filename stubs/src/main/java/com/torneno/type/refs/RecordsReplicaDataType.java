// Stand-in for the platform's synced-records source type.
package com.torneno.type.refs;

import javax.xml.namespace.QName;

public final class RecordsReplicaDataType {
    public static final QName QNAME = new QName("urn:torneno:types", "RecordsReplica");

    private RecordsReplicaDataType() {
    }
}
