/*
 * Tests conditions against records in memory. and/or change this filter in place and combine left
 * to right. A missing value matches only "!=".
 */
package kd.bos.orm.query;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.function.Predicate;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * @description: stand-in for the platform's query condition; and/or apply left to right
 */
public class QFilter {

    private final String property, cp;
    private final Object value;
    private Predicate<DynamicObject> predicate = this::matches;

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public QFilter and(QFilter filter) {
        predicate = predicate.and(filter::test);
        return this;
    }

    public QFilter or(QFilter filter) {
        predicate = predicate.or(filter::test);
        return this;
    }

    public boolean test(DynamicObject o) {
        return predicate.test(o);
    }

    private boolean matches(DynamicObject o) {
        if ("in".equals(cp)) return ((Collection<?>) value).stream().anyMatch(x -> new QFilter(property, "=", x).matches(o));
        Object v = o.get(property);
        if (v == null || value == null) return "!=".equals(cp);
        if ("like".equals(cp)) return v.toString().contains(value.toString().replace("%", ""));
        int c = v instanceof Number && value instanceof Number
                ? new BigDecimal(v.toString()).compareTo(new BigDecimal(value.toString()))
                : ((Comparable) v).compareTo(value);
        return "!=".equals(cp) ? c != 0 : cp.contains("<") && c < 0 || cp.contains(">") && c > 0 || cp.endsWith("=") && c == 0;
    }
}
