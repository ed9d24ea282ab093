// Stand-in for the platform's portable type: a type by its id.
package com.torneno.core.expr.portable;

import java.util.Objects;

public class Type {
    private final Long typeId;

    private Type(Long typeId) {
        this.typeId = typeId;
    }

    public static Type getType(long typeId) {
        return new Type(typeId);
    }

    public Long getTypeId() {
        return typeId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Type && Objects.equals(typeId, ((Type) o).typeId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(typeId);
    }
}
