/*
 * Combines the person, operation and organization-query services into one API. It adds import
 * helpers for temporary attachment documents, external lookups by certificate or by fuzzy name,
 * certificate or phone search, paged person queries and avatar updates. Most calls exchange
 * loosely typed maps; the last two wrap their results in HrApiResponse.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.hr.hbp.common.api.HrApiResponse;
import kd.hrmp.hrpi.business.domian.service.IHRPIOperationService;
import kd.hrmp.hrpi.business.domian.service.IPersonService;
import kd.hrmp.hrpi.business.domian.service.IQueryByOrgService;

/**
 * @description:“HRPI人事档案云”人员服务API接口
 */
public interface IHRPIPersonService<T> extends IPersonService<T>, IHRPIOperationService, IQueryByOrgService {


    /**
     * 导入使用，用于批量生成附件临时单据并保存id到作用id
     * return 返回主子表首行id
     */
    DynamicObjectCollection saveTempAttachments(String entityNumber, Object pkV, String key, Map<String, Object> paramMap);

    /**
     * 导入使用，用于删除临时单据中所有附件临时单据
     */
    void removeTempAttachments(String entityNumber, Object pkV, Object targetObjV);

    /**
     * 外部服务（质检系统）
     * 根据人员证件号查询组织所有在职人员
     */
    Map<String, Object> getPersonInfoByCert(Map<String, Object> paramMap);

    /**
     * 根据姓名/证件号/手机号码查询当前工作日期下的在职人员并返回
     */
    Map<String, Object> getPersonInfoFuzzy(Map<String, Object> paramMap);

    /**
     * Takes a page index and page size instead of a filter map.
     */
    Map<String, Object>queryPersonInfoByPage(Integer pageIndex,Integer pageSize);

    /**
     * 根据人员id更新人员头像
     */
    Map<String, Object> updatePersonHeadSculpture(String personId, String pictureUrl);


    /**
     * Returns a map keyed by Long ids inside an HrApiResponse.
     */
    HrApiResponse<Map<Long, Object>> personInfoByPersonId(Map<String, Object> req);

    /**
     * Returns the ids as a Set, so duplicate ids collapse into one entry.
     */
    HrApiResponse<Set<Long>> getPersonIdByOrgIds(Map<String, Object> paramMap);
}
