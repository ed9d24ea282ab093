// Stand-in for the platform's portal service: the host data's portals.
package com.torneno.portal.persistence;

import com.torneno.exceptions.InsufficientPrivilegesException;
import com.torneno.exceptions.ObjectNotFoundException;
import com.torneno.stubs.HostData;

public class PortalService {
    private final HostData data;

    public PortalService(HostData data) {
        this.data = data;
    }

    public Portal getByUuid(String uuid) throws InsufficientPrivilegesException, ObjectNotFoundException {
        return HostData.find(data.getPortals(), uuid);
    }
}
