// Stand-in for the platform's object relationships: the references of one object, by the other object.
package com.torneno.ix.analysis.index;

import com.google.common.collect.ImmutableSet;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class ObjectRelationships {
    private final Map<TypedUuid, List<Relationship>> relationships;

    public ObjectRelationships(Map<TypedUuid, List<Relationship>> relationships) {
        this.relationships = relationships;
    }

    public Set<TypedUuid> getAllTypedUuids() {
        return relationships.keySet();
    }

    public ImmutableSet<Relationship> getRelationshipsForTypedUuid(TypedUuid typedUuid) {
        return ImmutableSet.copyOf(relationships.getOrDefault(typedUuid, List.of()));
    }

    public boolean isEmpty() {
        return relationships.isEmpty();
    }
}
