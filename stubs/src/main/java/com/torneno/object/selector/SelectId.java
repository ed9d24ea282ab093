// Stand-in for the platform's object selector: one object asked for by type id and uuid.
package com.torneno.object.selector;

public class SelectId {
    private final Long typeId;
    private final String uuid;

    private SelectId(Long typeId, String uuid) {
        this.typeId = typeId;
        this.uuid = uuid;
    }

    public static SelectId buildUuidReference(Long typeId, String uuid) {
        return new SelectId(typeId, uuid);
    }

    public String getUuid() {
        return uuid;
    }
}
