// Stand-in for the platform's design-object types, each tied to its type id.
package com.torneno.ix.analysis.index;

import com.torneno.core.type.CoreTypeLong;
import com.torneno.suiteapi.type.TypeService;
import com.torneno.type.AppianTypeLong;

public enum IaType {
    SITE(AppianTypeLong.SITE),
    PORTAL(CoreTypeLong.PORTAL),
    PROCESS_MODEL(AppianTypeLong.PROCESS_MODEL),
    RECORD_TYPE(AppianTypeLong.RECORD_TYPE_ID),
    CONNECTED_SYSTEM(AppianTypeLong.CONNECTED_SYSTEM),
    INTEGRATION(AppianTypeLong.OUTBOUND_INTEGRATION),
    CONSTANT(AppianTypeLong.CONTENT_CONSTANT),
    DATATYPE(AppianTypeLong.DATATYPE),
    PLUGIN(CoreTypeLong.PLUGIN),
    INTERFACE(31L),
    EXPRESSION_RULE(32L),
    RECORD_FIELD(41L);

    private final Long typeId;

    IaType(Long typeId) {
        this.typeId = typeId;
    }

    public Long getTypeId(TypeService typeService) {
        return typeId;
    }

    public static IaType valueOfIdOrNull(long typeId, TypeService typeService) {
        for (IaType type : values()) {
            if (type.typeId == typeId) {
                return type;
            }
        }
        return null;
    }

    public static boolean isRecordTypePropertyType(IaType type) {
        return type == RECORD_FIELD;
    }
}
