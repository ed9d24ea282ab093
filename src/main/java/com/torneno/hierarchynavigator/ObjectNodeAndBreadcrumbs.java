package com.torneno.hierarchynavigator;

import com.torneno.hierarchynavigator.json.ObjectNode;
import com.torneno.ix.binding.Breadcrumbs;

import java.util.List;

/**
 * A related object's node together with the breadcrumbs of each of its references.
 */
public class ObjectNodeAndBreadcrumbs {
  private final ObjectNode objectNode;
  private final List<Breadcrumbs> breadcrumbs;

  public ObjectNodeAndBreadcrumbs(ObjectNode objectNode, List<Breadcrumbs> breadcrumbs) {
    this.objectNode = objectNode;
    this.breadcrumbs = breadcrumbs;
  }

  public ObjectNode getObjectNode() {
    return objectNode;
  }

  public List<Breadcrumbs> getBreadcrumbs() {
    return breadcrumbs;
  }
}
