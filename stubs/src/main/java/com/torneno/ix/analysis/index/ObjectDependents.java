// Stand-in for the platform's object dependents: the objects that use one object.
package com.torneno.ix.analysis.index;

import java.util.List;
import java.util.Map;

public class ObjectDependents extends ObjectRelationships {
    public ObjectDependents(Map<TypedUuid, List<Relationship>> relationships) {
        super(relationships);
    }
}
