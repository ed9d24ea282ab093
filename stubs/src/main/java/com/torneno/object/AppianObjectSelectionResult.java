// Stand-in for the platform's object selection result.
package com.torneno.object;

public class AppianObjectSelectionResult {
    private final AppianObjectListFacade listFacade;

    AppianObjectSelectionResult(AppianObjectListFacade listFacade) {
        this.listFacade = listFacade;
    }

    public AppianObjectListFacade getListFacade() {
        return listFacade;
    }
}
