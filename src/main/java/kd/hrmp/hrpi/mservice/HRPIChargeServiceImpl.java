/*
 * Keeps charge-person records in hrpi_chargeperson that tie an org or position to the person and
 * employee in charge, and answers workflow questions about leaders. Every read goes through rows,
 * which also copies org into orgid on each row; group adds an in filter and buckets rows by one
 * column's id. parent reads an org's parent from hrpi_adminorg, letting the parent-walking query
 * and both leader lookups climb the org tree. leaders gives the chargepersonid values of an org's
 * rows under validAt(null).
 */
package kd.hrmp.hrpi.mservice;

import static kd.hrmp.hrpi.mservice.ServiceHelper.*;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.hrmp.hrpi.mservice.api.IHRPIChargeService;
import kd.hrmp.hrpi.mservice.api.IHRPIOrgWorkFlowService;

public class HRPIChargeServiceImpl implements IHRPIChargeService, IHRPIOrgWorkFlowService {

    public Map<String, Object> setChargePerson(List<Map<String, Object>> params) {
        return ok(saveAll("hrpi_chargeperson", params));
    }

    /**
     * For each entry, finds the hrpi_depemp rows of the entry's position under validAt at its
     * startdate and writes one charge row per holder, so two holders give two rows and an empty
     * position gives none.
     */
    public void setChargePersonByPosition(List<Map<String, Object>> list) {
        for (Map<String, Object> e : list) {
            for (Map<String, Object> holder : ORM.query("hrpi_depemp", "employee,person", validAt(e.get("startdate")).and(eq("position", e.get("position"))))) {
                // A fresh object is built from the entry for every holder, so each saved record is
                // separate and keeps the entry's other fields, with the three charge fields set
                // below.
                DynamicObject c = new DynamicObject(e);
                c.set("chargeposition", e.get("position"));
                c.set("chargeempid", holder.get("employee"));
                c.set("chargepersonid", holder.get("person"));
                ORM.save("hrpi_chargeperson", c);
            }
        }
    }

    public Map<Long, List<Map<String, Object>>> queryChargePersonByOrgId(List<Long> orgIdList, Date date) {
        return group(validAt(date), "org", orgIdList);
    }

    public Map<Long, List<Map<String, Object>>> queryChargeByPersonId(List<Long> orgIdList, Date date) {
        return group(validAt(date), "chargepersonid", orgIdList);
    }

    public Map<Long, List<Map<String, Object>>> queryPastChargeByOrgId(List<Long> orgIdList, Date date) {
        // Only startdate up to the given day is required, so charges that have already ended are
        // returned too, unlike the validAt queries above.
        return group(new QFilter("startdate", "<=", day(date)), "org", orgIdList);
    }

    public Map<Long, List<Map<String, Object>>> queryChargeWithParentByOrgId(List<Long> orgIdList, Date date) {
        return queryChargeWithParentByOrgId(orgIdList, date, null);
    }

    /**
     * For each org, climbs the parent chain and collects the charge rows at every level, tagging
     * each with its level's parent as olrparentid. The climb stops after the level whose id equals
     * departId, or when a parent is null. Example: chain 3 to 2 to 1 with departId 2 visits 3 and
     * 2 only. A null departId never equals an id, so the walk goes to the root.
     */
    public Map<Long, List<Map<String, Object>>> queryChargeWithParentByOrgId(List<Long> orgIdList, Date date, Long departId) {
        Map<Long, List<Map<String, Object>>> r = new LinkedHashMap<>();
        for (Long org : orgIdList) {
            List<Map<String, Object>> rows = new ArrayList<>();
            // The update step tests the level just handled: a match with departId ends the walk,
            // otherwise the next level is its parent.
            for (Object o = org; o != null; o = id(o).equals(departId) ? null : parent(o)) {
                for (Map<String, Object> c : rows(validAt(date).and(eq("org", o)))) {
                    c.put("olrparentid", parent(o));
                    rows.add(c);
                }
            }
            r.put(org, rows);
        }
        return r;
    }

    public List<Map<String, Object>> queryChargeTag(List<Map<String, Object>> queryArgs) {
        return queryArgs.stream().flatMap(a -> rows(eq("chargeposition", a.get("chargeposition")).and(eq("chargeempid", a.get("chargeempid")))).stream()).toList();
    }

    public Map<String, List<Map<String, Object>>> queryChargePersonByOrgIdAndDate(List<Map<String, Object>> orgIdsWithDate) {
        Map<String, List<Map<String, Object>>> r = new LinkedHashMap<>();
        // Keys are the orgId as text; a repeated orgId replaces the earlier entry's rows with
        // those for its later date.
        for (Map<String, Object> a : orgIdsWithDate) r.put(String.valueOf(a.get("orgId")), rows(validAt(a.get("date")).and(eq("org", a.get("orgId")))));
        return r;
    }

    /**
     * Gives the leaders of each org, but when personId is itself one of them, that org contributes
     * its parent org's leaders instead. Example: org 5 led by persons 7 and 8, asked for person 7,
     * yields the leaders of 5's parent. Results from all orgs are merged without duplicates.
     */
    public List<Long> getLeaderId(List<Long> orgIdList, String personId, String entityNumber, Map<String, Object> ext) {
        return orgIdList.stream().flatMap(org -> {
            List<Long> leaders = leaders(org);
            return (leaders.contains(id(personId)) ? leaders(parent(org)) : leaders).stream();
        }).distinct().toList();
    }

    public List<Long> getSuperiorLeaderId(List<Long> orgIdList, String userId, String entityNumber, Map<String, Object> ext) {
        // Always uses the parent org's leaders, then drops the user's own id so they are not
        // returned as their own superior.
        return orgIdList.stream().flatMap(org -> leaders(parent(org)).stream()).filter(leader -> !leader.equals(id(userId))).distinct().toList();
    }

    private List<Long> leaders(Object org) {
        return rows(validAt(null).and(eq("org", org))).stream().map(c -> id(c.get("chargepersonid"))).toList();
    }

    private Object parent(Object org) {
        return value("hrpi_adminorg", "parent", eq("id", org));
    }

    private Map<Long, List<Map<String, Object>>> group(QFilter f, String key, List<Long> ids) {
        // key is both the column matched against ids and the column whose id buckets the rows.
        return ServiceHelper.group(rows(f.and(new QFilter(key, "in", ids))), c -> id(c.get(key)));
    }

    private List<Map<String, Object>> rows(QFilter f) {
        List<Map<String, Object>> rows = ORM.query("hrpi_chargeperson", null, f);
        // Copies org into an orgid key on every row, so callers can read either name.
        rows.forEach(c -> c.put("orgid", c.get("org")));
        return rows;
    }
}
