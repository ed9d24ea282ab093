// Stand-in for the platform's graph calculator: the edges between an object and its related objects.
package com.torneno.ix.graph;

import com.torneno.ix.analysis.index.ObjectDependents;
import com.torneno.ix.analysis.index.ObjectPrecedents;
import com.torneno.ix.analysis.index.TypedUuid;

import java.util.Map;
import java.util.Set;

public interface GraphCalculator {
    Set<Edge> getPrecedentsEdges(Map<TypedUuid, ObjectPrecedents> precedents);

    Set<Edge> getDependentsEdges(Map<TypedUuid, ObjectDependents> dependents);
}
