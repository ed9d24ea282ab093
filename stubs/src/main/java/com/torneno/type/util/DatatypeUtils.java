// Stand-in for the platform's datatype utilities.
package com.torneno.type.util;

import com.torneno.suiteapi.type.Datatype;

public final class DatatypeUtils {
    private DatatypeUtils() {
    }

    public static boolean isPluginType(Datatype datatype) {
        return datatype.isPlugin();
    }
}
