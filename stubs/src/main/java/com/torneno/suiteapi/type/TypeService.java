// Stand-in for the platform's type service: the host data's datatypes.
package com.torneno.suiteapi.type;

import com.torneno.stubs.HostData;

import java.util.Arrays;
import javax.xml.namespace.QName;

public class TypeService {
    private final HostData data;

    public TypeService(HostData data) {
        this.data = data;
    }

    /** The datatypes in the asked order, null where the data has none of that name. */
    public Datatype[] getTypeByQualifiedNames(QName[] qualifiedNames) {
        return Arrays.stream(qualifiedNames)
                .map(name -> data.getDatatypes().stream()
                        .filter(datatype -> QName.valueOf(datatype.getQualifiedName()).equals(name))
                        .findFirst()
                        .orElse(null))
                .toArray(Datatype[]::new);
    }
}
