package kd.hrmp.hrpi.mservice.api;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

/**
 * @description: “HRPI人事档案云”人员属性同步服务API接口
 */
public interface IHRPIPersonSyncService {

    /**
     * 查询指定字段符合过滤条件的人员属性数据
     *
     * @param entityName 查询的人员信息实体NumberID
     * @param qFilter 查询条件
     * @param fields 查询结果字段集 逗号分隔 例如：id,person
     * @param currentPersonId 非必有参数 查询者角色的人员id
     * @param currentOrgId 非必有 查询者角色的所在的组织id
     * @param currentEmployeeId 非必有 查询者的人员id
     * @return 人员指定人员信息列表数据，已按升序排列
     */
    List<Map<String, Object>> listFieldsFilterInfo(String entityName, QFilter qFilter, String fields, Long currentPersonId, Long currentOrgId, Long currentEmployeeId);

    /**
     * 查询全部人员指定字段信息
     *
     * @param entityName 查询的人员信息实体NumberID
     * @param fields 查询结果字段集 逗号分隔 例如：id,person
     * @param currentPersonId 非必有参数 查询者角色的人员id
     * @param currentOrgId 非必有 查询者角色的所在的组织id
     * @param currentEmployeeId 非必有 查询者的人员id
     * @return 人员指定人员信息列表数据，已按升序排列
     */
    List<Map<String, Object>> listFieldsInfo(String entityName, String fields, Long currentPersonId, Long currentOrgId, Long currentEmployeeId);

    /**
     * 查询指定ID人员属性数据
     *
     * @param entityName 查询的人员信息实体NumberID
     * @param currentPersonId 非必有参数 查询者角色的人员id
     * @param currentOrgId 非必有 查询者角色的所在的组织id
     * @param currentEmployeeId 非必有 查询者的人员id
     * @return 人员信息实体数据，已按升序排列
     */
    List<Map<String, Object>> listInfo(String entityName, Long currentPersonId, Long currentOrgId, Long currentEmployeeId);

    /**
     * 查询指定字段符合过滤条件的人员属性数据
     *
     * @param entityName 查询的人员信息实体NumberID
     * @param qFilter QFilter条件集
     * @param fields 查询结果字段，逗号分隔，例如：id。
     */
    DynamicObject[] listFieldsFilterInfo(String entityName, QFilter qFilter, String fields);

    /**
     * 查询指定字段符合ID的人员属性数据
     *
     * @param idList 需要查询的数据ID
     * @param entityName 查询的人员信息实体NumberID
     */
    DynamicObject[] listInfoById(List<Long> idList, String entityName);

    /**
     * 按范围同步---包含
     *
     * @param targetEntityId 同步目标实体
     * @param fields 需要同步的字段
     * @param syncStartDate 同步开始时间
     * @param syncEndDate 同步截止时间
     * @param orgIds 同步组织
     * @param employeeIdList 员工组合
     * @param namedParamMap 额外参数
     * @return 同步数据
     */
    DynamicObject[] listRangeBusinessInfo(String targetEntityId, String fields, Date syncStartDate, Date syncEndDate, List<Long> orgIds, List<Long> employeeIdList, Map<String, Object> namedParamMap);

    /**
     * 按范围同步--数据日期---包含
     *
     * @param targetEntityId 同步目标实体
     * @param fields 需要同步的字段
     * @param syncStartDate 同步开始时间
     * @param syncEndDate 同步截止时间
     * @param orgIds 同步组织
     * @param employeeIdList 员工组合
     * @param namedParamMap 额外参数
     * @return 同步数据
     */
    DynamicObject[] listRangeDataInfo(String targetEntityId, String fields, Date syncStartDate, Date syncEndDate, List<Long> orgIds, List<Long> employeeIdList, Map<String, Object> namedParamMap);

    /**
     * 按交集同步---包含
     *
     * @param targetEntityId 实体
     * @param fields 同步字段
     * @param syncStartDate 同步开始时间
     * @param syncEndDate 同步截止时间
     * @param orgIds 同步组织
     * @param employeeIdList 同步员工
     * @param namedParamMap 补充参数
     */
    DynamicObject[] listIntersectBusinessInfo(String targetEntityId, String fields, Date syncStartDate, Date syncEndDate, List<Long> orgIds, List<Long> employeeIdList, Map<String, Object> namedParamMap);

    /**
     * 按交集同步---数据日期
     *
     * @param targetEntityId 实体
     * @param fields 同步字段
     * @param syncStartDate 同步开始时间
     * @param syncEndDate 同步截止时间
     * @param orgIds 同步组织
     * @param employeeIdList 同步员工
     * @param namedParamMap 补充参数
     */
    DynamicObject[] listIntersectDataInfo(String targetEntityId, String fields, Date syncStartDate, Date syncEndDate, List<Long> orgIds, List<Long> employeeIdList, Map<String, Object> namedParamMap);

    /**
     * 按交集同步 合同、离职记录实体到服务年限实体 特化版本
     *
     * @param syncStartDate 同步开始时间
     * @param syncEndDate 同步截止时间
     * @param employeeIdList 同步员工
     */
    List<Map<String, Object>> listIntersectDataSocialworkageAndServicelengthInfo(Date syncStartDate, Date syncEndDate, List<Long> employeeIdList);

}
