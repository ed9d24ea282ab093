// Stand-in for the platform's design-object index: precedents and dependents from the host data's references.
package com.torneno.ix.analysis.index;

import com.torneno.ix.binding.Breadcrumbs;
import com.torneno.stubs.HostData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DesignObjectSearchService {
    private final HostData data;

    public DesignObjectSearchService(HostData data) {
        this.data = data;
    }

    /** The references whose "from" is the object, keyed by their "to". */
    public ObjectPrecedents getPrecedents(TypedUuid typedUuid) {
        return new ObjectPrecedents(related(typedUuid, false));
    }

    /** The references whose "to" is the object, keyed by their "from". */
    public ObjectDependents getDependents(TypedUuid typedUuid) {
        return new ObjectDependents(related(typedUuid, true));
    }

    /** For each asked object, its precedents of the asked types only. */
    public Map<TypedUuid, ObjectPrecedents> getPrecedentsFiltered(Set<TypedUuid> typedUuids, Set<IaType> types) {
        Map<TypedUuid, ObjectPrecedents> result = new HashMap<>();
        for (TypedUuid typedUuid : typedUuids) {
            Map<TypedUuid, List<Relationship>> precedents = related(typedUuid, false);
            precedents.keySet().removeIf(precedent -> !types.contains(precedent.getType()));
            result.put(typedUuid, new ObjectPrecedents(precedents));
        }
        return result;
    }

    private Map<TypedUuid, List<Relationship>> related(TypedUuid typedUuid, boolean dependents) {
        Map<TypedUuid, List<Relationship>> related = new LinkedHashMap<>();
        for (HostData.Reference reference : data.getReferences()) {
            if (typedUuid.equals(dependents ? reference.getTo() : reference.getFrom())) {
                related.computeIfAbsent(dependents ? reference.getFrom() : reference.getTo(), key -> new ArrayList<>())
                        .add(new Relationship(new Breadcrumbs(reference.getBreadcrumbs())));
            }
        }
        return related;
    }
}
