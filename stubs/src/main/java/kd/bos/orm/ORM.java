/*
 * Keeps each entity's rows in static in-memory maps ordered by id, with one id counter shared by
 * all entities. Saving stores a copy stamped with id and modifytime.
 */
package kd.bos.orm;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

/**
 * @description: stand-in for the platform's data store, kept in memory, one table per entity
 */
public class ORM {

    private static final Map<String, TreeMap<Long, DynamicObject>> TABLES = new HashMap<>();
    private static long lastId;

    public static synchronized DynamicObject[] load(String entityName, String fields, QFilter filter) {
        return table(entityName).values().stream().filter(o -> filter == null || filter.test(o)).map(o -> {
            Map<String, Object> values = o.toMap();
            if (fields != null) values.keySet().retainAll(List.of(("id," + fields.replace(" ", "")).split(",")));
            return new DynamicObject(values);
        }).toArray(DynamicObject[]::new);
    }

    public static List<Map<String, Object>> query(String entityName, String fields, QFilter filter) {
        return Arrays.stream(load(entityName, fields, filter)).map(DynamicObject::toMap).collect(Collectors.toList());
    }

    public static synchronized long save(String entityName, DynamicObject o) {
        long id = o.getLong("id") == 0 ? ++lastId : o.getLong("id");
        lastId = Math.max(lastId, id);
        o.set("id", id);
        o.set("modifytime", new Date());
        table(entityName).put(id, new DynamicObject(o.toMap()));
        return id;
    }

    public static synchronized int delete(String entityName, QFilter filter) {
        TreeMap<Long, DynamicObject> t = table(entityName);
        int n = t.size();
        t.values().removeIf(o -> filter == null || filter.test(o));
        return n - t.size();
    }

    private static TreeMap<Long, DynamicObject> table(String entityName) {
        return TABLES.computeIfAbsent(entityName, k -> new TreeMap<>());
    }
}
