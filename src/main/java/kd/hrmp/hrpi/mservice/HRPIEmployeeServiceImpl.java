/*
 * Answers employee queries by person, role, current or pre-hired status, service age and leaving,
 * and keeps appointment-removal links in hrpi_appremrel keyed by deal card. Several methods build
 * a filter and pass it to the helper's withName, or read a column from one table to filter
 * another. Methods wrap their output with ok, and check required id lists with fail.
 */
package kd.hrmp.hrpi.mservice;

import static kd.hrmp.hrpi.mservice.ServiceHelper.*;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.hrmp.hrpi.mservice.api.IHRPIEmployeeService;

public class HRPIEmployeeServiceImpl<T> implements IHRPIEmployeeService<T> {

    public Map<String, Object> listEmpAndPersonInfoByTimeCondition(Map<String, Object> params) {
        // Keeps employees whose enddate is on or after the given day, with the personIds condition
        // added through the helper's in.
        return ok(withName(in(new QFilter("enddate", ">=", day(params.get("date"))), "person", params.get("personIds"))));
    }

    public Map<String, Object> listEmpNonInfo(Map<String, Object> paramMap) {
        return listEmpNonInfoWithIds(paramMap);
    }

    public Map<String, Object> listEmpNonInfoWithIds(Map<String, Object> paramMap) {
        // isCurrentEmployee TRUE starts from validAt(null); pre matches start dates after today.
        // When isPreHiredEmployee is TRUE, pre is ORed in, or used alone if the first flag was not
        // TRUE; with neither flag, f stays null.
        QFilter f = Boolean.TRUE.equals(paramMap.get("isCurrentEmployee")) ? validAt(null) : null, pre = new QFilter("startdate", ">", today());
        if (Boolean.TRUE.equals(paramMap.get("isPreHiredEmployee"))) f = f == null ? pre : f.or(pre);
        return ok(withName(in(f, "person", paramMap.get("ids"))));
    }

    public Map<String, Object> listEmpInfoByRole(Map<String, Object> params) {
        QFilter roles = validAt(params.get("date")).and(eq("person", params.get("personId"))).and(eq("roletype", params.get("roleType")));
        // Two steps: find the person's role rows of the given type valid at the date, take their
        // employee column, then fetch those employees with names.
        return ok(withName(new QFilter("id", "in", column("hrpi_personrole", "employee", roles))));
    }

    public Map<String, Object> listPersonRole(Map<String, Object> params) {
        return ok(ORM.query("hrpi_personrole", null, validAt(params.get("date")).and(eq("employee", params.get("employeeId"))).and(eq("role", params.get("roleId")))));
    }

    public Map<String, Object> listPersonServiceAgeWithIds(Map<String, Object> paramMap) {
        if (empty(paramMap.get("ids"))) return fail("ids is required");
        Map<Long, Object> r = new LinkedHashMap<>();
        for (Object person : (List<?>) paramMap.get("ids")) {
            // Uses each person's earliest employee startdate and counts years from it to
            // personDate; a person with no employee rows gets no entry in the result.
            column("hrpi_employee", "startdate", eq("person", person)).stream().map(d -> (Date) d).sorted().findFirst()
                    .ifPresent(start -> r.put(id(person), years(start, day(paramMap.get("personDate")))));
        }
        return ok(r);
    }

    public Map<String, Object> listPersonServiceAge(Map<String, Object> paramMap) {
        return listPersonServiceAgeWithIds(paramMap);
    }

    public Map<String, Object> insertOrUpdateAppointRemoveRel(Map<String, Object> params) {
        // Upsert keyed by dealcardid: loads the existing row or starts an empty one, copies every
        // param in under its own key, then sets the dealcardid column, since params carry it as
        // dealCardId.
        DynamicObject o = one("hrpi_appremrel", eq("dealcardid", params.get("dealCardId")));
        o = o == null ? new DynamicObject(Map.of()) : o;
        params.forEach(o::set);
        o.set("dealcardid", params.get("dealCardId"));
        return ok(ORM.save("hrpi_appremrel", o));
    }

    public Map<String, Object> getQuitPersonInfoByEmpIds(List<Long> empids) {
        if (empty(empids)) return fail("empids is required");
        List<Map<String, Object>> employees = ORM.query("hrpi_employee", "person", new QFilter("id", "in", empids));
        // Drops employees that have an hrpi_empentrel row under validAt(null); the persons of
        // those left are returned once each.
        employees.removeIf(e -> one("hrpi_empentrel", validAt(null).and(eq("employee", e.get("id")))) != null);
        return ok(Map.of("personids", employees.stream().map(e -> id(e.get("person"))).distinct().toList()));
    }

    public Map<String, Object> getEmpIdByEmpentrelNumbers(List<String> numbers) {
        Map<String, Object> r = new LinkedHashMap<>();
        // If two rows share a number, the later one's employee replaces the earlier.
        ORM.query("hrpi_empentrel", "number,employee", new QFilter("number", "in", numbers)).forEach(e -> r.put((String) e.get("number"), e.get("employee")));
        return ok(r);
    }
}
