package com.torneno.hierarchynavigator.json;

import com.torneno.hierarchynavigator.ObjectNodeAndBreadcrumbs;
import com.torneno.object.AppianObjectListFacade;
import com.torneno.services.ServiceContext;

import java.util.List;

/**
 * Builds the hierarchy of one design-object type: the object's node with its categories of
 * related objects as children.
 */
public interface ObjectHierarchyNodeResult {

  ObjectNode createAndSetCategories(AppianObjectListFacade.AppianObjectFacade baseObjectFacade,
                                    List<ObjectNodeAndBreadcrumbs> precedentNodes,
                                    ServiceContext sc);

  /**
   * The type id of the objects this result handles.
   */
  Long getType();
}
