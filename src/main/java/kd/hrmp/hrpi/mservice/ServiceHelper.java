/*
 * Shared helpers for the services. Results are wrapped in success/data or success/message maps.
 * Validity filters are built on startdate and enddate. Single rows, columns and values are read
 * through ORM, and records are saved or updated. When a job throws IllegalStateException, as
 * update does for a missing record, attempt turns it into a fail map.
 */
package kd.hrmp.hrpi.mservice;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;

final class ServiceHelper {

    /**
     * The mutable copy lets data be put afterwards, because Map.of would reject a null data value.
     */
    static Map<String, Object> ok(Object data) {
        Map<String, Object> r = new HashMap<>(Map.of("success", true));
        r.put("data", data);
        return r;
    }

    /**
     * message must not be null, since Map.of rejects null values.
     */
    static Map<String, Object> fail(String message) {
        return new HashMap<>(Map.of("success", false, "message", message));
    }

    /**
     * Only IllegalStateException becomes a fail result. Any other exception propagates to the
     * caller.
     */
    static Map<String, Object> attempt(Supplier<Object> job) {
        try {
            return ok(job.get());
        } catch (IllegalStateException e) {
            return fail(e.getMessage());
        }
    }

    /**
     * Midnight of the current day in the system time zone.
     */
    static Date today() {
        return Date.from(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    static Date day(Object date) {
        return date == null ? today() : (Date) date;
    }

    /**
     * A row is valid on a day when startdate <= day <= enddate, inclusive at both ends. A null
     * date means today.
     */
    static QFilter validAt(Object date) {
        return overlaps("startdate", "enddate", day(date), day(date));
    }

    /**
     * The ranges overlap when from <= end and to >= start. For example, a row ending at the epoch
     * does not overlap a range that starts later.
     */
    static QFilter overlaps(String from, String to, Date start, Date end) {
        return new QFilter(from, "<=", end).and(new QFilter(to, ">=", start));
    }

    static QFilter eq(String property, Object value) {
        return new QFilter(property, "=", value);
    }

    /**
     * Throws ClassCastException for a non-null value that is not a Collection.
     */
    static boolean empty(Object list) {
        return list == null || ((Collection<?>) list).isEmpty();
    }

    /**
     * Null or empty ids leave the filter unrestricted rather than matching nothing. A null filter
     * is replaced by the new in-condition.
     */
    static QFilter in(QFilter filter, String property, Object ids) {
        return empty(ids) ? filter : filter == null ? new QFilter(property, "in", ids) : filter.and(new QFilter(property, "in", ids));
    }

    /**
     * A Number is narrowed with longValue, so decimals are truncated. Anything else is parsed from
     * its text, for example "-52" gives -52L, and non-numeric text throws NumberFormatException.
     */
    static Long id(Object v) {
        return v == null ? null : v instanceof Number ? ((Number) v).longValue() : Long.valueOf(v.toString());
    }

    /**
     * Gives the first row in the ORM's order, or null when nothing matches.
     */
    static DynamicObject one(String entity, QFilter filter) {
        DynamicObject[] rows = ORM.load(entity, null, filter);
        return rows.length == 0 ? null : rows[0];
    }

    static List<Object> column(String entity, String field, QFilter filter) {
        return ORM.query(entity, field, filter).stream().map(r -> r.get(field)).toList();
    }

    static Object value(String entity, String field, QFilter filter) {
        List<Object> values = column(entity, field, filter);
        return values.isEmpty() ? null : values.get(0);
    }

    /**
     * LinkedHashMap keeps keys in the order they are first seen. groupingBy throws
     * NullPointerException if the key function returns null.
     */
    static <K> Map<K, List<Map<String, Object>>> group(List<Map<String, Object>> rows, Function<Map<String, Object>, K> key) {
        return rows.stream().collect(Collectors.groupingBy(key, LinkedHashMap::new, Collectors.toList()));
    }

    static long save(String entity, Map<String, ?> values) {
        return ORM.save(entity, new DynamicObject(values));
    }

    static List<Long> saveAll(String entity, List<Map<String, Object>> rows) {
        return rows.stream().map(r -> save(entity, r)).toList();
    }

    /**
     * Loads the record by id, or throws IllegalStateException carrying missing. The old values are
     * snapshotted before the new ones are set, so the caller receives the state before the change.
     */
    static Map<String, Object> update(String entity, Map<String, ?> values, String missing) {
        DynamicObject o = one(entity, eq("id", values.get("id")));
        if (o == null) throw new IllegalStateException(missing);
        Map<String, Object> before = o.toMap();
        values.forEach(o::set);
        ORM.save(entity, o);
        return before;
    }

    /**
     * Runs one extra person lookup per employee. The name is null when no person matches.
     */
    static List<Map<String, Object>> withName(QFilter employees) {
        List<Map<String, Object>> rows = ORM.query("hrpi_employee", null, employees);
        rows.forEach(e -> e.put("name", value("hrpi_person", "name", eq("id", e.get("person")))));
        return rows;
    }

    /**
     * Counts whole months, then multiplies before dividing so one decimal survives as tenths. The
     * division truncates: 30 months gives 300 / 12 = 25, which is 2.5, and 17 months gives 14,
     * which is 1.4.
     */
    static BigDecimal years(Date from, Date to) {
        return BigDecimal.valueOf(ChronoUnit.MONTHS.between(from.toInstant().atZone(ZoneId.systemDefault()), to.toInstant().atZone(ZoneId.systemDefault())) * 10 / 12, 1);
    }
}
