// Stand-in for the platform's type icons: an icon path for each type that the host data's objects use.
package com.torneno.expr.server.fn.applicationdesigner;

import com.torneno.core.expr.portable.Type;
import com.torneno.stubs.HostData;

import java.util.HashMap;
import java.util.Map;

public class TypeToIconPathMap {
    private final Map<Type, String> paths = new HashMap<>();

    /** Each type's icon is named after the resource of the first object of that type. */
    public TypeToIconPathMap(HostData data) {
        data.getObjects().forEach(obj ->
                paths.putIfAbsent(obj.getType(), "/applications/img/obj_" + obj.getResource() + ".svg"));
    }

    /** The path under the base URI, or null for a type without an icon. */
    public String getPathFromType(Type type) {
        return paths.get(type);
    }
}
