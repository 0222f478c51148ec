/*
 * Runs batch save, revise, delete and discard on whatever entity the request names, plus an
 * employee lookup by ids. Each batch method goes through run, which calls validate first and only
 * then passes the entity number to its job inside attempt. reviseVersionBatch writes one
 * hrpi_personrevlog row per revised record holding before and after maps, which the revise-log
 * service later compares field by field.
 */
package kd.hrmp.hrpi.mservice;

import static kd.hrmp.hrpi.mservice.ServiceHelper.*;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.hrmp.hrpi.mservice.api.IHRPIPersonGenericQueryService;
import kd.hrmp.hrpi.mservice.api.IHRPIPersonGenericService;

public class HRPIPersonGenericServiceImpl implements IHRPIPersonGenericService, IHRPIPersonGenericQueryService {

    public Map<String, Object> saveBatch(Map<String, Object> req) {
        return run(req, entity -> saveAll(entity, data(req)));
    }

    public Map<String, Object> reviseVersionBatch(Map<String, Object> req) {
        return run(req, entity -> data(req).stream().map(row -> {
            // The map that update returns is kept as the log's beforedata.
            Map<String, Object> before = update(entity, row, "record not found: " + row.get("id"));
            // Map.of throws NullPointerException on a null value, so a row with no id, or a null
            // before, fails here; afterdata is a copy of the request row, id included.
            return save("hrpi_personrevlog", Map.of("entitynumber", entity, "dataid", row.get("id"), "beforedata", before, "afterdata", new LinkedHashMap<>(row)));
        }).toList());
    }

    public Map<String, Object> deleteBatch(Map<String, Object> req) {
        return run(req, entity -> ORM.delete(entity, ids(req)));
    }

    public Map<String, Object> discardBatch(Map<String, Object> req) {
        return run(req, entity -> {
            DynamicObject[] rows = ORM.load(entity, null, ids(req));
            for (DynamicObject row : rows) {
                // Each loaded row is marked discarded and saved one by one; the job returns how
                // many rows it marked.
                row.set("datastatus", "discarded");
                ORM.save(entity, row);
            }
            return rows.length;
        });
    }

    public Map<String, Object> validate(Map<String, Object> req) {
        if (req.get("entityNumber") == null) return fail("entityNumber is required");
        // Passes when entityNumber is present and at least one of data or ids is non-empty.
        return empty(req.get("data")) && empty(req.get("ids")) ? fail("data or ids is required") : ok(null);
    }

    public Map<String, Map<String, Object>> queryEmployeeInfo(Map<String, Object> req) {
        Map<String, Map<String, Object>> r = new LinkedHashMap<>();
        // Employees are keyed by their id as text.
        withName(new QFilter("id", "in", req.get("employeeIds"))).forEach(e -> r.put(String.valueOf(e.get("id")), e));
        return r;
    }

    private Map<String, Object> run(Map<String, Object> req, Function<String, Object> job) {
        Map<String, Object> v = validate(req);
        // The job runs only when validate's map has success equal to TRUE; otherwise that map is
        // returned unchanged.
        return Boolean.TRUE.equals(v.get("success")) ? attempt(() -> job.apply((String) req.get("entityNumber"))) : v;
    }

    private List<Map<String, Object>> data(Map<String, Object> req) {
        // A missing data key gives an empty list.
        return (List<Map<String, Object>>) req.getOrDefault("data", List.of());
    }

    private QFilter ids(Map<String, Object> req) {
        // A missing ids key gives an empty in list.
        return new QFilter("id", "in", req.getOrDefault("ids", List.of()));
    }
}
