/*
 * Reads revise-log rows and turns each into a list of changed fields by comparing its afterdata
 * map with its beforedata map. queryAbstractByIdList joins those changes into one summary line per
 * log id, while generateLogDetailDynByEntityAndLogId wraps them in a detail object. Both go
 * through compare, which can skip a given list of fields.
 */
package kd.hrmp.hrpi.mservice;

import static kd.hrmp.hrpi.mservice.ServiceHelper.eq;
import static kd.hrmp.hrpi.mservice.ServiceHelper.one;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.hrmp.hrpi.mservice.api.IHRPIPersonReviseLogLoadDataService;
import kd.hrmp.hrpi.mservice.api.IHRPIReviseLogService;

public class HRPIReviseLogServiceImpl implements IHRPIReviseLogService, IHRPIPersonReviseLogLoadDataService {

    public Map<Long, String> queryAbstractByIdList(String reviseLogEntityNumber, List<Long> personReviseLogIdList) {
        return queryAbstractByIdList(reviseLogEntityNumber, personReviseLogIdList, List.of());
    }

    public Map<Long, String> queryAbstractByIdList(String subModelNumber, List<Long> personReviseLogIdList, List<String> noCompareFields) {
        Map<Long, String> r = new LinkedHashMap<>();
        // Each change reads "field: before -> after", joined with "; ". A revise of name Ann to
        // Anna and phone 1 to 2 gives those two parts, in afterdata's order; id is unchanged and
        // left out. A log with no changes maps to an empty string.
        for (DynamicObject log : loadDynArrByIds(subModelNumber, personReviseLogIdList)) r.put(log.getLong("id"), String.join("; ", compare(log, noCompareFields).stream().map(c -> c.get("field") + ": " + c.get("before") + " -> " + c.get("after")).toList()));
        return r;
    }

    public DynamicObject generateLogDetailDynByEntityAndLogId(String entityNumber, Long personRevise_logDetail_id) {
        return generateLogDetailDynByEntityAndLogId(entityNumber, personRevise_logDetail_id, List.of());
    }

    public DynamicObject generateLogDetailDynByEntityAndLogId(String entityNumber, Long personRevise_logDetail_id, List<String> filterCompareResultKeyList) {
        DynamicObject log = loadDynById(entityNumber, personRevise_logDetail_id);
        // An unknown log id gives null, not an empty object.
        if (log == null) return null;
        // Map.of throws NullPointerException if the log's dataid is null.
        return new DynamicObject(Map.of("id", personRevise_logDetail_id, "dataid", log.get("dataid"), "compareresult", compare(log, filterCompareResultKeyList)));
    }

    public DynamicObject loadDynById(String propertyEntityNumber, Long logId) {
        return one(propertyEntityNumber, eq("id", logId));
    }

    public DynamicObject[] loadDynArrByIds(String entityNumber, List<Long> personReviseLogIdList) {
        return ORM.load(entityNumber, null, new QFilter("id", "in", personReviseLogIdList));
    }

    private List<Map<String, Object>> compare(DynamicObject log, List<String> skipped) {
        // Only keys in afterdata are walked, so a field present only in beforedata is never
        // reported.
        Map<String, Object> before = (Map<String, Object>) log.get("beforedata");
        List<Map<String, Object>> r = new ArrayList<>();
        ((Map<String, Object>) log.get("afterdata")).forEach((field, after) -> {
            // Objects.equals treats two nulls as equal, so a field null before and after is not a
            // change.
            if (!skipped.contains(field) && !Objects.equals(before.get(field), after)) {
                // A HashMap is used because before or after may be null, which Map.of would
                // reject.
                Map<String, Object> c = new HashMap<>(Map.of("field", field));
                c.put("before", before.get(field));
                c.put("after", after);
                r.add(c);
            }
        });
        return r;
    }
}
