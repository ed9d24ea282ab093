// Stand-in for the platform's record type service: the host data's record types.
package com.torneno.record.service;

import com.torneno.exceptions.InsufficientPrivilegesException;
import com.torneno.exceptions.ObjectNotFoundException;
import com.torneno.record.domain.RecordTypeDefinition;
import com.torneno.stubs.HostData;

public class RecordTypeDefinitionService {
    private final HostData data;

    public RecordTypeDefinitionService(HostData data) {
        this.data = data;
    }

    public RecordTypeDefinition getByUuid(String uuid) throws InsufficientPrivilegesException, ObjectNotFoundException {
        return HostData.find(data.getRecordTypes(), uuid);
    }
}
