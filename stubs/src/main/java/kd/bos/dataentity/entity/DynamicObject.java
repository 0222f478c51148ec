/*
 * Holds values by name in insertion order. getLong gives 0 for null.
 */
package kd.bos.dataentity.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @description: stand-in for the platform's record: values by property name
 */
public class DynamicObject {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public DynamicObject(Map<String, ?> values) {
        this.values.putAll(values);
    }

    public Object get(String name) {
        return values.get(name);
    }

    public void set(String name, Object value) {
        values.put(name, value);
    }

    public long getLong(String name) {
        Object v = values.get(name);
        return v == null ? 0 : ((Number) v).longValue();
    }

    public Map<String, Object> toMap() {
        return new LinkedHashMap<>(values);
    }
}
