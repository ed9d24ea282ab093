package com.torneno.hierarchynavigator.util;

import com.torneno.hierarchynavigator.ObjectNodeAndBreadcrumbs;
import com.torneno.hierarchynavigator.json.ObjectNode;
import com.torneno.object.AppianObjectListFacade;

import java.util.List;

public interface HierarchyNavigatorHelper {

    /**
     * Builds the accessible node of one design object.
     */
    ObjectNode createObjectNode(AppianObjectListFacade.AppianObjectFacade obj);

    /**
     * Builds a node, with the breadcrumbs of its references, for each precedent of the object, or
     * for each dependent when relationshipsAreDependents is true.
     */
    List<ObjectNodeAndBreadcrumbs> getRelationshipNodes(String objectUuid, Long typeId, boolean relationshipsAreDependents);
}
