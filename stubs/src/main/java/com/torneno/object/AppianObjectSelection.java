// Stand-in for the platform's object selection: the selected objects, read with the asked properties.
package com.torneno.object;

import com.torneno.expr.server.fn.object.ObjectPropertyName;

import java.util.List;

public class AppianObjectSelection {
    private final List<AppianObjectListFacade.AppianObjectFacade> objects;

    AppianObjectSelection(List<AppianObjectListFacade.AppianObjectFacade> objects) {
        this.objects = objects;
    }

    public AppianObjectSelectionResult getAll(ObjectPropertyName[] properties) {
        return new AppianObjectSelectionResult(new AppianObjectListFacade(objects));
    }
}
