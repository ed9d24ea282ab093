// Stand-in for the platform's service context provider: the user's locale from the host data.
package com.torneno.services.spring;

import com.torneno.services.ServiceContext;
import com.torneno.stubs.HostData;

public class ServiceContextProvider {
    private final HostData data;

    public ServiceContextProvider(HostData data) {
        this.data = data;
    }

    public ServiceContext get() {
        return new ServiceContext(data.getLocale());
    }
}
