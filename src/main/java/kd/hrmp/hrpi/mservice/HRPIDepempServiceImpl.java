/*
 * Reads employee-org relation rows from hrpi_depemp under several filters: by employee with or
 * without frozen rows, by person and org, by position or admin org at a date, and by admin org
 * subtree. The subtree query expands the org tree level by level through hrpi_adminorg, puts
 * primary rows first and groups rows by person. valid serves both the position and the admin-org
 * lookups.
 */
package kd.hrmp.hrpi.mservice;

import static kd.hrmp.hrpi.mservice.ServiceHelper.*;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.hrmp.hrpi.mservice.api.IHRPIDepempService;

public class HRPIDepempServiceImpl<T> implements IHRPIDepempService<T> {

    public List<DynamicObject> listEmpOrgrelDys(List<Long> empIds) {
        // Rows whose freeze is true are left out; the next method returns them as well.
        return List.of(ORM.load("hrpi_depemp", null, new QFilter("employee", "in", empIds).and(new QFilter("freeze", "!=", true))));
    }

    public List<DynamicObject> listDataEmpOrgrelDys(List<Long> empIds) {
        return List.of(ORM.load("hrpi_depemp", null, new QFilter("employee", "in", empIds)));
    }

    public Map<String, Object> listEmpOrgRelGroup(Map<String, Object> filteParam) {
        // The orgIds condition is added through the helper's in; rows are then grouped under
        // "person_adminorg" keys such as "5_9".
        QFilter f = in(new QFilter("person", "in", filteParam.get("personIds")), "adminorg", filteParam.get("orgIds"));
        return ok(group(ORM.query("hrpi_depemp", null, f), d -> d.get("person") + "_" + d.get("adminorg")));
    }

    public Map<String, Object> listEmpOrgRelByPos(Map<String, Object> filteParam) {
        return valid(filteParam, "position", "positionIds");
    }

    public Map<String, Object> listEmpOrgRelByAdminOrg(Map<String, Object> filteParam) {
        return valid(filteParam, "adminorg", "adminOrgIds");
    }

    public Map<String, Object> listDepEmpInfo(List<Map<String, Object>> depEmpList) {
        // Runs one query per employee and admin org pair under validAt(null) and joins the results
        // in input order.
        return ok(depEmpList.stream().flatMap(d -> ORM.query("hrpi_depemp", null, validAt(null).and(eq("employee", d.get("employee"))).and(eq("adminorg", d.get("adminorg")))).stream()).toList());
    }

    public Map<String, Object> listMainEmpOrgRelByAdminOrg(Map<String, Object> p) {
        // Reads each argument from the map by cast; a missing key gives null, and a value of the
        // wrong type throws ClassCastException.
        return listMainEmpOrgRelByAdminOrg((List<Long>) p.get("adminOrgIds"), (Boolean) p.get("isContainsCurAdminOrg"), (Date) p.get("date"), (List<Long>) p.get("empIds"), (Boolean) p.get("isSearchDiffBsled"));
    }

    public Map<String, Object> listMainEmpOrgRelByAdminOrg(List<Long> adminOrgList, Boolean isContainsCurAdminOrg, Date queryDate, List<Long> completeEmpIdList) {
        return listMainEmpOrgRelByAdminOrg(adminOrgList, isContainsCurAdminOrg, queryDate, completeEmpIdList, null);
    }

    public Map<String, Object> listMainEmpOrgRelByAdminOrg(List<Long> adminOrgList, Boolean isContainsCurAdminOrg, Date queryDate, List<Long> completeEmpIdList, Boolean isSearchDiffBsled) {
        // The starting orgs count themselves only when the flag is TRUE; null counts as false.
        List<Object> orgs = new ArrayList<>(Boolean.TRUE.equals(isContainsCurAdminOrg) ? adminOrgList : List.of());
        // Breadth-first walk: each pass swaps level for the children of the current level, then
        // the update step adds them to orgs, stopping when a pass finds no children. Example:
        // starting at [1], children [2, 3], then [4], adds 2, 3 and 4.
        for (List<Object> level = new ArrayList<>(adminOrgList); !level.isEmpty(); orgs.addAll(level)) level = column("hrpi_adminorg", "id", new QFilter("parent", "in", level));
        // With the flag TRUE, any relation that started by the day is kept, including ended ones;
        // otherwise validAt decides.
        QFilter f = Boolean.TRUE.equals(isSearchDiffBsled) ? new QFilter("startdate", "<=", day(queryDate)) : validAt(queryDate);
        List<Map<String, Object>> rows = ORM.query("hrpi_depemp", null, in(f.and(new QFilter("adminorg", "in", orgs)), "employee", completeEmpIdList));
        // Sorting on the negated primary flag puts rows with isprimary TRUE first, since false
        // orders before true; List.sort is stable, so other rows keep their order.
        rows.sort(Comparator.comparing(d -> !Boolean.TRUE.equals(d.get("isprimary"))));
        return ok(group(rows, d -> id(d.get("person"))));
    }

    public DynamicObject[] getErManFile(String entity, List<Object> manFileIds) {
        return ORM.load(entity, null, new QFilter("id", "in", manFileIds));
    }

    public DynamicObject[] getErManFile(String entity, List<Object> manFileIds, QFilter qFilter) {
        // The caller's filter is ANDed onto the id filter.
        return ORM.load(entity, null, new QFilter("id", "in", manFileIds).and(qFilter));
    }

    private Map<String, Object> valid(Map<String, Object> filteParam, String property, String key) {
        return ok(ORM.query("hrpi_depemp", null, validAt(filteParam.get("date")).and(new QFilter(property, "in", filteParam.get(key)))));
    }
}
