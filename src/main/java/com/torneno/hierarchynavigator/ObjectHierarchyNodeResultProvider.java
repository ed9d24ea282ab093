package com.torneno.hierarchynavigator;

import com.torneno.hierarchynavigator.json.ObjectHierarchyNodeResult;

/**
 * Finds the node result that builds the hierarchy of a design-object type.
 */
public interface ObjectHierarchyNodeResultProvider {

  /**
   * Returns the node result for the type id, or null when no result handles that type.
   */
  ObjectHierarchyNodeResult get(Long type);
}
