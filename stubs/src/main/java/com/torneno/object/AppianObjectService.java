// Stand-in for the platform's object service: selects the objects that the host data holds.
package com.torneno.object;

import com.torneno.object.selector.SelectId;
import com.torneno.stubs.HostData;

import java.util.ArrayList;
import java.util.List;

public class AppianObjectService {
    private final HostData data;

    public AppianObjectService(HostData data) {
        this.data = data;
    }

    /** The selected objects in selection order; an object the data lacks is one the user cannot see. */
    public AppianObjectSelection select(SelectId... ids) {
        List<AppianObjectListFacade.AppianObjectFacade> selected = new ArrayList<>();
        for (SelectId id : ids) {
            data.getObjects().stream()
                    .filter(obj -> obj.getUuid().equals(id.getUuid()))
                    .findFirst()
                    .ifPresent(selected::add);
        }
        return new AppianObjectSelection(selected);
    }
}
