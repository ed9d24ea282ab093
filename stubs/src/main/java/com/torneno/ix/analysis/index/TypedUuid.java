// Stand-in for the platform's typed uuid: a design object's type and uuid.
package com.torneno.ix.analysis.index;

import java.util.Objects;

public class TypedUuid {
    private final IaType type;
    private final String uuid;

    public TypedUuid(IaType type, String uuid) {
        this.type = type;
        this.uuid = uuid;
    }

    public IaType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TypedUuid)) {
            return false;
        }
        TypedUuid that = (TypedUuid) o;
        return type == that.type && Objects.equals(uuid, that.uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, uuid);
    }
}
