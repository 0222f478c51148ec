package kd.hrmp.hrpi.mservice.api;

import java.util.List;
import java.util.Map;

import kd.hrmp.hrpi.business.domian.service.IEmployeeService;

/**
 * @description: 人事档案云员工服务API接口
 */
public interface IHRPIEmployeeService<T> extends IEmployeeService<T> {


    /**
     * <h2>员工管理SDL.人员列表页面查询</h2>
     * 根据时间条件以及其他条件循环条件查询当前&预入职&异动中
     */
    Map<String, Object> listEmpAndPersonInfoByTimeCondition(Map<String, Object> params);


    /**
     * 不带权限条件的查询人员信息，一般用于外部服务查询
     *
     * @param paramMap isCurrentEmployee和isPreHiredEmployee ture当日员工 false入离职员工
     */
    @Deprecated
    Map<String, Object> listEmpNonInfo(Map<String, Object> paramMap);

    /**
     * 不带权限条件的查询人员信息，一般用于外部服务查询
     *
     * @param paramMap isCurrentEmployee和isPreHiredEmployee ture当日员工 false入离职员工 支持传入人员id
     */
    Map<String, Object> listEmpNonInfoWithIds(Map<String, Object> paramMap);

    /**
     * 外部质检：根据人员id和业务日期、业务角色类型查询对应的员工信息
     */
    Map<String, Object> listEmpInfoByRole(Map<String, Object> params);

    /**
     * 外部质检：根据业务日期、员工id、业务角色id查询业务角色信息
     */
    Map<String, Object> listPersonRole(Map<String, Object> params);

    /**
     * <h2>外部服务查询，用于返回人员服务年限</h2>
     * 入参(选非必填)：ids(必填)、personDate(非必填)
     *
     * @return <id,服务年限> ResponseMessage
     */
    Map<String, Object> listPersonServiceAgeWithIds(Map<String, Object> paramMap);

    /**
     * <h2>外部服务查询，用于返回人员服务年限</h2>
     *
     * @return Map<String, Object> ResponseMessage
     */
    @Deprecated
    Map<String, Object> listPersonServiceAge(Map<String, Object> paramMap);


    /**
     * <h2>任免调配通过后生成任免调配关系</h2>
     * 入参：
     * dealCardId 业务卡片id 前端非必填
     */
    Map<String, Object> insertOrUpdateAppointRemoveRel(Map<String, Object> params);

    /**
     * <h2>员工管理条件操作项，条件显示人员，条件为：无劳动关系||当前劳动关系结束。</h2>
     * 入参：
     * empids 人员ids  必填
     * <p>
     * 出参
     * personids 显示的人员ids
     */
    Map<String, Object> getQuitPersonInfoByEmpIds(List<Long> empids);

    /**
     * Maps employee-relationship numbers to employee ids, with the result packed into a map.
     */
    Map<String, Object> getEmpIdByEmpentrelNumbers(List<String> numbers);



}
