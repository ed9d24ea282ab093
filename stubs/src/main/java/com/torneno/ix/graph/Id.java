// Stand-in for the platform's graph id: a design object's type id and uuid.
package com.torneno.ix.graph;

public class Id {
    private final Long typeId;
    private final String uuid;

    public Id(Long typeId, String uuid) {
        this.typeId = typeId;
        this.uuid = uuid;
    }

    public Long getTypeId() {
        return typeId;
    }

    public String getUuid() {
        return uuid;
    }
}
