// Stand-in for the platform's expression context builder.
package com.torneno.core.expr;

import com.torneno.services.ServiceContext;

public class AppianScriptContextBuilder {
    private ServiceContext serviceContext;

    public static AppianScriptContextBuilder init() {
        return new AppianScriptContextBuilder();
    }

    public AppianScriptContextBuilder serviceContext(ServiceContext serviceContext) {
        this.serviceContext = serviceContext;
        return this;
    }

    public AppianScriptContext buildTop() {
        return new AppianScriptContext(serviceContext);
    }
}
