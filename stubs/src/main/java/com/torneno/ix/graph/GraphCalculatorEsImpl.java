// Stand-in for the platform's graph calculator: one edge per related object.
package com.torneno.ix.graph;

import com.torneno.ix.analysis.index.ObjectDependents;
import com.torneno.ix.analysis.index.ObjectPrecedents;
import com.torneno.ix.analysis.index.TypedUuid;
import com.torneno.suiteapi.type.TypeService;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GraphCalculatorEsImpl implements GraphCalculator {
    private final TypeService typeService;

    public GraphCalculatorEsImpl(TypeService typeService) {
        this.typeService = typeService;
    }

    /** Edges from the base object to each precedent. */
    @Override
    public Set<Edge> getPrecedentsEdges(Map<TypedUuid, ObjectPrecedents> precedents) {
        Set<Edge> edges = new HashSet<>();
        precedents.forEach((base, related) -> related.getAllTypedUuids()
                .forEach(precedent -> edges.add(new Edge(id(base), id(precedent)))));
        return edges;
    }

    /** Edges from each dependent to the base object. */
    @Override
    public Set<Edge> getDependentsEdges(Map<TypedUuid, ObjectDependents> dependents) {
        Set<Edge> edges = new HashSet<>();
        dependents.forEach((base, related) -> related.getAllTypedUuids()
                .forEach(dependent -> edges.add(new Edge(id(dependent), id(base)))));
        return edges;
    }

    private Id id(TypedUuid typedUuid) {
        return new Id(typedUuid.getType().getTypeId(typeService), typedUuid.getUuid());
    }
}
