// Stand-in for the platform's process model link type.
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessModelLinkConstants {
    public static final QName QNAME = new QName("urn:torneno:types", "ProcessModelLink");

    private ProcessModelLinkConstants() {
    }
}
