package com.torneno.hierarchynavigator.json;

import com.torneno.suiteapi.type.TypedValue;
import com.google.gson.annotations.SerializedName;

/**
 * A link for the designer: the name of the link's type and its typed value.
 */
public class TypedValueJsonWrapper {

    public static final String TYPE_NAME = "typeName";
    public static final String TYPED_VALUE = "typedValue";
    @SerializedName(TYPE_NAME)
    private final String typeName;
    @SerializedName(TYPED_VALUE)
    private final TypedValue typedValue;

    public TypedValueJsonWrapper(String typeName, TypedValue typedValue) {
        this.typeName = typeName;
        this.typedValue = typedValue;
    }
}
