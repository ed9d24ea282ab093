// Stand-in for the platform's process design service: the host data's process models.
package com.torneno.suiteapi.process;

import com.torneno.stubs.HostData;
import com.torneno.suiteapi.common.ResultList;
import com.torneno.suiteapi.common.exceptions.PrivilegeException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ProcessDesignService {
    private static final int FOUND = 1;
    private static final int NOT_FOUND = 0;
    private final HostData data;

    public ProcessDesignService(HostData data) {
        this.data = data;
    }

    /** The ids in order, null where unknown; refuses all when any asked process model is not accessible. */
    public Long[] getProcessModelIdsByUuids(String[] uuids) throws PrivilegeException {
        Long[] ids = new Long[uuids.length];
        for (int i = 0; i < uuids.length; i++) {
            String uuid = uuids[i];
            ProcessModel.Descriptor pm = data.getProcessModels().stream()
                    .filter(d -> d.getUuid().equals(uuid)).findFirst().orElse(null);
            if (pm != null && !pm.isAccessible()) {
                throw new PrivilegeException("No access to process model " + uuid);
            }
            ids[i] = pm == null ? null : pm.getId();
        }
        return ids;
    }

    /** A result code for each id; a descriptor only for the ids found. */
    public ResultList getProcessModelDescriptors(Long[] ids) {
        Integer[] codes = new Integer[ids.length];
        List<ProcessModel.Descriptor> found = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            Long id = ids[i];
            ProcessModel.Descriptor pm = data.getProcessModels().stream()
                    .filter(d -> Objects.equals(d.getId(), id)).findFirst().orElse(null);
            codes[i] = pm == null ? NOT_FOUND : FOUND;
            if (pm != null) {
                found.add(pm);
            }
        }
        return new ResultList(codes, found.toArray(new ProcessModel.Descriptor[0]));
    }
}
