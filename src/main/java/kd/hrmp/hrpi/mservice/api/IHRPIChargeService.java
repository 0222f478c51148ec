package kd.hrmp.hrpi.mservice.api;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * @description: “HRPI人事档案云”兼职岗位服务API接口
 */
public interface IHRPIChargeService {

    /**
     * Every list entry describes one charge-person assignment, and the batch outcome comes back in
     * a result map.
     */
    Map<String, Object> setChargePerson(List<Map<String, Object>> params);

    /**
     * Sets charge persons from position data. Nothing is returned, so a caller gets no per-row
     * outcome.
     */
    void setChargePersonByPosition(List<Map<String, Object>> list);
    /**
     * 查询组织当前时间有效的兼职负责人
     *
     * @return key:组织ID  value:orgid - 组织id chargeempid - 兼职负责人员工id chargpersontag - 标签id chargeposition - 兼职岗位 chargeexpdr - 兼职职务的值
     * */
    Map<Long,List<Map<String, Object>>> queryChargePersonByOrgId(List<Long> orgIdList,Date date);

    /**
     * 查询组织当前时间有效的兼职负责人
     *
     * @return key:人员ID  value:{orgid - 组织id chargeposition - 兼职岗位 chargeexpdr - 兼职职务的值} chargeempid - 兼职负责人员工id chargepersonid - 兼职兼职负责人人员id
     * */
    Map<Long,List<Map<String, Object>>> queryChargeByPersonId(List<Long> orgIdList,Date date);

    /**
     * 查询组织有效的兼职负责人
     *
     * @return key:组织ID  value:orgid - 组织id chargeempid - 兼职负责人员工id chargpersontag - 标签id chargeposition - 兼职岗位 chargeexpdr - 兼职职务的值
     * */
    Map<Long,List<Map<String, Object>>> queryPastChargeByOrgId(List<Long> orgIdList,Date date);

    /**
     * 根据组织和日期带上父组织id，查询组织有效的兼职负责人
     *
     * @return key:组织ID  value:orgid - 组织id chargeempid - 兼职负责人员工id chargpersontag - 标签id chargeposition - 兼职岗位 chargeexpdr - 兼职职务的值
     * */
    Map<Long,List<Map<String, Object>>> queryChargeWithParentByOrgId(List<Long> orgIdList,Date date);

    /**
     * 根据组织和日期带上父组织id，查询组织有效的兼职负责人
     *
     * @return Map<orgId,List<Map<负责组织id,数据>>> 数据：负责组织id - 负责组织id olrparentid - 父组织id org - 组织 position - 兼职岗位 chargepersontag - 标签 chargeempid - 兼职负责人员工id chargepersonid - 兼职负责人人员id chargeposition - 兼职岗位 chargeexpdr - 职务 matainpotag - 是否维持兼职负责标识  orgid - 组织id
     * */
    Map<Long,List<Map<String, Object>>> queryChargeWithParentByOrgId(List<Long> orgIdList, Date date, Long departId);


    /**
     * 根据兼职岗位和负责人查询对应的兼职记录
     */
    List<Map<String, Object>> queryChargeTag(List<Map<String, Object>> queryArgs);


    /**
     * 根据查询时间和组织集合，找出这些组织在指定时间范围内（startDate <= 查询时间 <= endDate)的兼职负责人
     */
    Map<String, List<Map<String, Object>>> queryChargePersonByOrgIdAndDate(List<Map<String, Object>> orgIdsWithDate);

}
