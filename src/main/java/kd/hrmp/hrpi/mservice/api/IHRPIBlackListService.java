/*
 * Declares blacklist operations over loosely typed maps. There are queries by field id, contact
 * number, card info or general parameters, batch create and edit from lists of maps, and delete.
 * Every operation returns a result map.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.List;
import java.util.Map;

/**
 * @description: “HRPI人事档案云”的“黑名单”实体的服务API接口
 */
public interface IHRPIBlackListService {

    Map<String, Object> queryBlackListByFieldId(Map<String, Object> params);

    Map<String, Object> getBlackListByContactNum(Map<String, String> params);

    Map<String, Object> getBlackListByCardInfo(Map<String, Object> params);

    Map<String, Object> newBlackListBatch(List<Map<String, Object>> blacklist_list);

    Map<String, Object> newBlackListBatchOutside(List<Map<String, Object>> blacklist_list);

    Map<String, Object> editBlackListBatch(List<Map<String, Object>> blacklist_list);

    Map<String, Object> deleteBlackList(Map<String, Object> params);

    Map<String, Object> getBlacklistInfo(Map<String, Object> params);
}
