/*
 * Serves blacklist lookups by chosen field, contact number or card, batch create, edit and delete
 * on hrpi_blacklist, and log saving to hrpi_blacklistlog. The lookups share the private query
 * method, which reads every column of matching blacklist rows. Results are passed through the
 * helper's ok, fail or attempt wrappers, so callers get a result map instead of raw rows.
 */
package kd.hrmp.hrpi.mservice;

import static kd.hrmp.hrpi.mservice.ServiceHelper.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.hrmp.hrpi.mservice.api.IHRPIBlackListLogService;
import kd.hrmp.hrpi.mservice.api.IHRPIBlackListService;

public class HRPIBlackListServiceImpl implements IHRPIBlackListService, IHRPIBlackListLogService {

    public Map<String, Object> queryBlackListByFieldId(Map<String, Object> params) {
        // The caller's fieldId becomes the filter's property name, so the caller picks which
        // column is compared with value.
        return query(new QFilter((String) params.get("fieldId"), "=", params.get("value")));
    }

    public Map<String, Object> getBlackListByContactNum(Map<String, String> params) {
        return query(eq("contactnum", params.get("contactNum")));
    }

    public Map<String, Object> getBlackListByCardInfo(Map<String, Object> params) {
        return query(eq("cardtype", params.get("cardType")).and(eq("cardnumber", params.get("cardNumber"))));
    }

    public Map<String, Object> newBlackListBatch(List<Map<String, Object>> blacklist_list) {
        return ok(saveAll("hrpi_blacklist", blacklist_list));
    }

    public Map<String, Object> newBlackListBatchOutside(List<Map<String, Object>> blacklist_list) {
        // Each input map is copied before source is set to outside, so the caller's maps stay
        // unchanged, immutable inputs still work, and any source they carried is replaced; the
        // copies then go through the normal batch save.
        return newBlackListBatch(blacklist_list.stream().map(b -> {
            Map<String, Object> row = new HashMap<>(b);
            row.put("source", "outside");
            return row;
        }).toList());
    }

    public Map<String, Object> editBlackListBatch(List<Map<String, Object>> blacklist_list) {
        // Rows are updated one at a time in list order, each by its own id, and the updated ids
        // are collected; the not-found message names the id that had no row.
        return attempt(() -> blacklist_list.stream().map(b -> id(update("hrpi_blacklist", b, "blacklist not found: " + b.get("id")).get("id"))).toList());
    }

    public Map<String, Object> deleteBlackList(Map<String, Object> params) {
        // The ids list from params goes straight into an in filter, so every row with a listed id
        // is deleted.
        return ok(ORM.delete("hrpi_blacklist", new QFilter("id", "in", params.get("ids"))));
    }

    public Map<String, Object> getBlacklistInfo(Map<String, Object> params) {
        List<Map<String, Object>> r = ORM.query("hrpi_blacklist", null, eq("id", params.get("id")));
        // Only the first matching row is returned; an id with no row gives the not-found failure.
        return r.isEmpty() ? fail("blacklist not found") : ok(r.get(0));
    }

    public Map<String, Object> saveBlackListLog(Map<String, Object> params) {
        return ok(save("hrpi_blacklistlog", params));
    }

    private Map<String, Object> query(QFilter f) {
        return ok(ORM.query("hrpi_blacklist", null, f));
    }
}
