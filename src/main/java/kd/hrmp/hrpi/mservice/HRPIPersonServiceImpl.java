/*
 * Keeps temporary attachments in hrpi_tempattach against an entity and primary key, and serves
 * person lookups: by certificate, by fuzzy keyword, by page, by id and by org. It also updates
 * head pictures and finds a person's ermanfile id. The certificate and keyword lookups share
 * employees, which turns a person filter into that person's employees under validAt(null).
 */
package kd.hrmp.hrpi.mservice;

import static kd.hrmp.hrpi.mservice.ServiceHelper.*;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.common.api.HrApiResponse;
import kd.hrmp.hrpi.mservice.api.IHRPIErmanfileService;
import kd.hrmp.hrpi.mservice.api.IHRPIPersonService;

public class HRPIPersonServiceImpl<T> implements IHRPIPersonService<T>, IHRPIErmanfileService {

    public DynamicObjectCollection saveTempAttachments(String entityNumber, Object pkV, String key, Map<String, Object> paramMap) {
        DynamicObjectCollection r = new DynamicObjectCollection();
        // The attachments entry must be a list; each item becomes one record tagged with entity,
        // key and primary key, saved one by one and also returned.
        for (Map<String, Object> a : (List<Map<String, Object>>) paramMap.get("attachments")) {
            DynamicObject o = new DynamicObject(a);
            o.set("entitynumber", entityNumber);
            o.set("pkid", pkV);
            o.set("key", key);
            ORM.save("hrpi_tempattach", o);
            r.add(o);
        }
        return r;
    }

    public void removeTempAttachments(String entityNumber, Object pkV, Object targetObjV) {
        // Deletes every temp attachment of the entity and primary key, whatever its key.
        ORM.delete("hrpi_tempattach", eq("entitynumber", entityNumber).and(eq("pkid", pkV)));
    }

    public Map<String, Object> getPersonInfoByCert(Map<String, Object> paramMap) {
        return employees(eq("certnumber", paramMap.get("certnumber")));
    }

    public Map<String, Object> getPersonInfoFuzzy(Map<String, Object> paramMap) {
        // The keyword is wrapped in % so it matches anywhere within name, certificate number or
        // phone.
        String k = "%" + paramMap.get("keyword") + "%";
        return employees(new QFilter("name", "like", k).or(new QFilter("certnumber", "like", k)).or(new QFilter("phone", "like", k)));
    }

    public Map<String, Object> queryPersonInfoByPage(Integer pageIndex, Integer pageSize) {
        List<Map<String, Object>> all = ORM.query("hrpi_person", null, null);
        // Defaults are page 1 and size 20; page 3 of size 20 skips 40 rows. All persons are loaded
        // and paged in memory, and total counts them all. A page of 0 or below gives a negative
        // skip, which Stream.skip rejects with IllegalArgumentException.
        int size = pageSize == null ? 20 : pageSize;
        return ok(Map.of("total", all.size(), "list", all.stream().skip((long) ((pageIndex == null ? 1 : pageIndex) - 1) * size).limit(size).toList()));
    }

    public Map<String, Object> updatePersonHeadSculpture(String personId, String pictureUrl) {
        return attempt(() -> update("hrpi_person", Map.of("id", id(personId), "headsculpture", pictureUrl), "person not found").get("id"));
    }

    public HrApiResponse<Map<Long, Object>> personInfoByPersonId(Map<String, Object> req) {
        Map<Long, Object> r = new LinkedHashMap<>();
        // Persons are keyed by their id.
        ORM.query("hrpi_person", null, new QFilter("id", "in", req.get("personIds"))).forEach(p -> r.put(id(p.get("id")), p));
        return HrApiResponse.success(r);
    }

    public HrApiResponse<Set<Long>> getPersonIdByOrgIds(Map<String, Object> paramMap) {
        List<Long> persons = column("hrpi_depemp", "person", validAt(null).and(new QFilter("adminorg", "in", paramMap.get("orgIds")))).stream().map(ServiceHelper::id).toList();
        // The LinkedHashSet keeps each person once, in first-seen order.
        return HrApiResponse.success(new LinkedHashSet<>(persons));
    }

    public Long getErmanfileId(Long personId) {
        return id(value("hrpi_ermanfile", "id", eq("person", personId)));
    }

    private Map<String, Object> employees(QFilter persons) {
        // Two steps: find the ids of persons matching the filter, then fetch those persons'
        // employees under validAt(null), with names.
        return ok(withName(validAt(null).and(new QFilter("person", "in", column("hrpi_person", "id", persons)))));
    }
}
