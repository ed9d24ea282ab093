// Stand-in for the platform's expression context: the service context an expression runs in.
package com.torneno.core.expr;

import com.torneno.services.ServiceContext;

public class AppianScriptContext {
    private final ServiceContext serviceContext;

    AppianScriptContext(ServiceContext serviceContext) {
        this.serviceContext = serviceContext;
    }
}
