// Stand-in for the platform's object precedents: the objects that one object uses.
package com.torneno.ix.analysis.index;

import java.util.List;
import java.util.Map;

public class ObjectPrecedents extends ObjectRelationships {
    public ObjectPrecedents(Map<TypedUuid, List<Relationship>> relationships) {
        super(relationships);
    }
}
