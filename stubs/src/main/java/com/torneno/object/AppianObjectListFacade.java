// Stand-in for the platform's object list facade: the selected objects of the host data.
package com.torneno.object;

import com.torneno.core.expr.portable.Type;
import com.torneno.expr.server.fn.object.ObjectPropertyName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppianObjectListFacade {
    private final List<AppianObjectFacade> objects;

    AppianObjectListFacade(List<AppianObjectFacade> objects) {
        this.objects = objects;
    }

    public int size() {
        return objects.size();
    }

    public AppianObjectFacade at(int index) {
        return objects.get(index);
    }

    /** One design object as the host data gives it. */
    public static class AppianObjectFacade {
        private String uuid;
        private Long typeId;
        private String name;
        private String resource;
        private Map<String, Object> editLink = new HashMap<>();
        private boolean isDataSource;
        private String integrationType;

        public String getUuid() {
            return uuid;
        }

        public Long getTypeId() {
            return typeId;
        }

        public Type getType() {
            return Type.getType(typeId);
        }

        public String getName() {
            return name;
        }

        public String getResource() {
            return resource;
        }

        public Dictionary getEditLink() {
            return new Dictionary(editLink);
        }

        public Dictionary getDictionary() {
            Map<String, Object> values = new HashMap<>();
            values.put(ObjectPropertyName.UUID.getParameterName(), uuid);
            values.put(ObjectPropertyName.TYPE_ID.getParameterName(), typeId);
            values.put(ObjectPropertyName.NAME.getParameterName(), name);
            values.put(ObjectPropertyName.EDIT_LINK.getParameterName(), editLink);
            values.put(ObjectPropertyName.RESOURCE.getParameterName(), resource);
            values.put(ObjectPropertyName.IS_DATA_SOURCE.getParameterName(), isDataSource);
            values.put(ObjectPropertyName.INTEGRATION_TYPE.getParameterName(), integrationType);
            return new Dictionary(values);
        }
    }

    /** Named values; a name that is missing gives an empty value. */
    public static class Dictionary {
        private final Map<String, Object> values;

        Dictionary(Map<String, Object> values) {
            this.values = values;
        }

        public Value get(String name) {
            return new Value(values.get(name));
        }

        public Map<String, Object> asMap() {
            return values;
        }
    }

    public static class Value {
        private final Object value;

        Value(Object value) {
            this.value = value;
        }

        public boolean booleanValue() {
            return Boolean.TRUE.equals(value);
        }

        @Override
        public String toString() {
            return value == null ? "" : value.toString();
        }
    }
}
