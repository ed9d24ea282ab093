/*
 * Holds page categories keyed by URL stub, split into top-level and nested maps that keep
 * insertion order.
 */
package com.torneno.hierarchynavigator.json;

import java.util.LinkedHashMap;
import java.util.Map;

class BuildPageMapResult {
  Map<String, HierarchyNode> topLevelPageCategories = new LinkedHashMap<>();
  Map<String, HierarchyNode> nestedPageCategories = new LinkedHashMap<>();

  public int getTotalNumberOfCategories() {
    return topLevelPageCategories.size() + nestedPageCategories.size();
  }
}
