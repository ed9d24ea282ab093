// Stand-in for the platform's object property names, each with its parameter name.
package com.torneno.expr.server.fn.object;

public enum ObjectPropertyName {
    UUID("uuid"),
    TYPE_ID("typeId"),
    NAME("name"),
    EDIT_LINK("editLink"),
    RESOURCE("resource"),
    IS_DATA_SOURCE("isDataSource"),
    INTEGRATION_TYPE("integrationType");

    private final String parameterName;

    ObjectPropertyName(String parameterName) {
        this.parameterName = parameterName;
    }

    public String getParameterName() {
        return parameterName;
    }
}
