// Stand-in for the platform's safe link type.
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class SafeLinkConstants {
    public static final QName QNAME = new QName("urn:torneno:types", "SafeLink");

    private SafeLinkConstants() {
    }
}
