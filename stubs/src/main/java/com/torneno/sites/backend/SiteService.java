// Stand-in for the platform's site service: the host data's sites.
package com.torneno.sites.backend;

import com.torneno.exceptions.InsufficientPrivilegesException;
import com.torneno.exceptions.ObjectNotFoundException;
import com.torneno.sites.Site;
import com.torneno.stubs.HostData;

public class SiteService {
    private final HostData data;

    public SiteService(HostData data) {
        this.data = data;
    }

    public Site get(String uuid) throws InsufficientPrivilegesException, ObjectNotFoundException {
        return HostData.find(data.getSites(), uuid);
    }
}
