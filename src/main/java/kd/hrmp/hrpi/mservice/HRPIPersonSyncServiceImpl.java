/*
 * Reads rows of any named entity for syncing, either all rows, filtered rows, rows by id, or rows
 * inside a date window. The four window methods share sync: the business ones match the window
 * against startdate and enddate, the data ones against modifytime. The Range ones keep rows
 * matching the orgs or the employees, the Intersect ones only rows matching both. The current
 * person, org and employee ids and the named params do not enter any query.
 */
package kd.hrmp.hrpi.mservice;

import static kd.hrmp.hrpi.mservice.ServiceHelper.*;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.hrmp.hrpi.mservice.api.IHRPIPersonSyncService;

public class HRPIPersonSyncServiceImpl implements IHRPIPersonSyncService {

    public List<Map<String, Object>> listFieldsFilterInfo(String entityName, QFilter qFilter, String fields, Long currentPersonId, Long currentOrgId, Long currentEmployeeId) {
        // The current person, org and employee ids do not change the query.
        return ORM.query(entityName, fields, qFilter);
    }

    public List<Map<String, Object>> listFieldsInfo(String entityName, String fields, Long currentPersonId, Long currentOrgId, Long currentEmployeeId) {
        return ORM.query(entityName, fields, null);
    }

    public List<Map<String, Object>> listInfo(String entityName, Long currentPersonId, Long currentOrgId, Long currentEmployeeId) {
        return ORM.query(entityName, null, null);
    }

    public DynamicObject[] listFieldsFilterInfo(String entityName, QFilter qFilter, String fields) {
        return ORM.load(entityName, fields, qFilter);
    }

    public DynamicObject[] listInfoById(List<Long> idList, String entityName) {
        return ORM.load(entityName, null, new QFilter("id", "in", idList));
    }

    public DynamicObject[] listRangeBusinessInfo(String targetEntityId, String fields, Date syncStartDate, Date syncEndDate, List<Long> orgIds, List<Long> employeeIdList, Map<String, Object> namedParamMap) {
        return sync(targetEntityId, fields, overlaps("startdate", "enddate", syncStartDate, syncEndDate), orgIds, employeeIdList, false);
    }

    public DynamicObject[] listRangeDataInfo(String targetEntityId, String fields, Date syncStartDate, Date syncEndDate, List<Long> orgIds, List<Long> employeeIdList, Map<String, Object> namedParamMap) {
        return sync(targetEntityId, fields, overlaps("modifytime", "modifytime", syncStartDate, syncEndDate), orgIds, employeeIdList, false);
    }

    public DynamicObject[] listIntersectBusinessInfo(String targetEntityId, String fields, Date syncStartDate, Date syncEndDate, List<Long> orgIds, List<Long> employeeIdList, Map<String, Object> namedParamMap) {
        return sync(targetEntityId, fields, overlaps("startdate", "enddate", syncStartDate, syncEndDate), orgIds, employeeIdList, true);
    }

    public DynamicObject[] listIntersectDataInfo(String targetEntityId, String fields, Date syncStartDate, Date syncEndDate, List<Long> orgIds, List<Long> employeeIdList, Map<String, Object> namedParamMap) {
        return sync(targetEntityId, fields, overlaps("modifytime", "modifytime", syncStartDate, syncEndDate), orgIds, employeeIdList, true);
    }

    public List<Map<String, Object>> listIntersectDataSocialworkageAndServicelengthInfo(Date syncStartDate, Date syncEndDate, List<Long> employeeIdList) {
        // Reads employment rows whose modifytime falls in the window, limited to the given
        // employees through the helper's in.
        List<Map<String, Object>> r = ORM.query("hrpi_empentrel", "employee,startdate,enddate", in(overlaps("modifytime", "modifytime", syncStartDate, syncEndDate), "employee", employeeIdList));
        for (Map<String, Object> e : r) {
            Date end = (Date) e.get("enddate");
            // Service length runs from startdate to enddate when enddate is before today, else to
            // today; a row with null enddate throws NullPointerException here. Example: a start
            // eight years back and no end yet gives years up to today.
            e.put("servicelength", years((Date) e.get("startdate"), end.before(today()) ? end : today()));
        }
        return r;
    }

    private DynamicObject[] sync(String entity, String fields, QFilter window, List<Long> orgIds, List<Long> employeeIdList, boolean both) {
        // in may return null for a condition here, and the next line handles each case.
        QFilter org = in(null, "adminorg", orgIds), emp = in(null, "employee", employeeIdList);
        // Only one condition present: use it. Both present: AND them when both is true, else OR
        // them.
        QFilter f = org == null ? emp : emp == null ? org : both ? org.and(emp) : org.or(emp);
        // With no org or employee condition, the window alone filters.
        return ORM.load(entity, fields, f == null ? window : window.and(f));
    }
}
