// Stand-in for the platform's API: core values as typed values.
package com.torneno.core;

import com.torneno.object.AppianObjectListFacade;

import java.util.Map;

public final class API {
    private API() {
    }

    /** The dictionary as a plain map. */
    public static Map<String, Object> coreToTypedValue(Long typeId, AppianObjectListFacade.Dictionary dictionary) {
        return dictionary.asMap();
    }
}
