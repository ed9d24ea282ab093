// Stand-in for the platform's typed value: a type id and a value.
package com.torneno.suiteapi.type;

public class TypedValue {
    private final Long instanceType;
    private final Object value;

    public TypedValue(Long instanceType, Object value) {
        this.instanceType = instanceType;
        this.value = value;
    }
}
