/*
 * Finds the ObjectHierarchyNodeResult that handles a given object type, using an immutable map
 * that is built once from a list of results and keyed by each result's getType value.
 */
package com.torneno.hierarchynavigator;

import com.torneno.hierarchynavigator.json.ObjectHierarchyNodeResult;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public class ObjectHierarchyNodeResultProviderImpl implements ObjectHierarchyNodeResultProvider {
  private final ImmutableMap<Long, ObjectHierarchyNodeResult> typesToObjectHierarchyResultsMap;

  ObjectHierarchyNodeResultProviderImpl(ImmutableMap<Long, ObjectHierarchyNodeResult> typesToObjectHierarchyResultsMap) {
    this.typesToObjectHierarchyResultsMap = typesToObjectHierarchyResultsMap;
  }

  @Override
  public ObjectHierarchyNodeResult get(Long type) {
    // Returns null for a type with no registered result, so callers must handle that case.
    return typesToObjectHierarchyResultsMap.get(type);
  }

  /**
   * Collectors.toMap throws IllegalStateException when two results share a type, so each type must
   * map to exactly one result.
   */
  static ObjectHierarchyNodeResultProviderImpl getObjectHierarchyNodeResults(List<ObjectHierarchyNodeResult> objectHierarchyNodeResults) {
    return new ObjectHierarchyNodeResultProviderImpl(
            ImmutableMap.copyOf(
                    objectHierarchyNodeResults.stream().collect(Collectors.toMap(
                            ObjectHierarchyNodeResult::getType, Function.identity()
                    ))
            )
    );
  }
}
