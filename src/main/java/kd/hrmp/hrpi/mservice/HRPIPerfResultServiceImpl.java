/*
 * Stores performance results and reads them back by employee.
 */
package kd.hrmp.hrpi.mservice;

import static kd.hrmp.hrpi.mservice.ServiceHelper.*;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.hrmp.hrpi.mservice.api.IHRPIPerfResultService;

public class HRPIPerfResultServiceImpl implements IHRPIPerfResultService {

    public boolean sysPerfResult(List<Map<String, Object>> params) {
        // An empty list, or any row without employee, rejects the whole batch with false and
        // nothing is saved.
        if (params.isEmpty() || params.stream().anyMatch(p -> p.get("employee") == null)) return false;
        saveAll("hrpi_perfresult", params);
        return true;
    }

    public List<DynamicObject> queryPerfResultByEmployee(List<Long> empIds, Boolean includeDisabled) {
        QFilter f = new QFilter("employee", "in", empIds);
        // Only rows with enable true are returned unless includeDisabled is TRUE; null counts as
        // false.
        return List.of(ORM.load("hrpi_perfresult", null, Boolean.TRUE.equals(includeDisabled) ? f : f.and(eq("enable", true))));
    }
}
