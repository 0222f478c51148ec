/*
 * Extends the generic organization-experience service with queries over employee–organization
 * relations. These cover full histories for employee ids, grouped, position-based and
 * administrative-organization-based listings driven by parameter maps, and snapshot reads of files
 * by entity and ids, optionally narrowed by a QFilter. The main-assignment query comes both as a
 * map-based call and as typed overloads.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hrmp.hrpi.business.domian.service.IDepempService;

/**
 * @description: 人事档案云组织经历服务API接口
 */
public interface IHRPIDepempService<T> extends IDepempService<T> {

    /**
     * 查询所有组织人员关系（包含有效与失效）历史数据，freeze属性为false
     *
     * @param empIds 员工ID
     * @return 组织人员关系DynList
     */
    List<DynamicObject> listEmpOrgrelDys(List<Long> empIds);

    /**
     * 查询所有组织人员关系（包含有效与失效）历史数据，不区分freeze属性
     *
     * @param empIds 员工ID
     * @return 组织人员关系DynList
     */
    List<DynamicObject> listDataEmpOrgrelDys(List<Long> empIds);

    /**
     * 人事档案_根据人员id、组织id分组查询组织人员关系
     */
    Map<String, Object> listEmpOrgRelGroup(Map<String, Object> filteParam);

    /**
     * Like listEmpOrgRelGroup, this takes its filter conditions as a loosely typed map and returns
     * a result map.
     */
    Map<String, Object> listEmpOrgRelByPos(Map<String, Object> filteParam);

    Map<String, Object> listEmpOrgRelByAdminOrg(Map<String, Object> filteParam);

    /**
     * Takes a list of record maps rather than a single filter map.
     */
    Map<String, Object> listDepEmpInfo(List<Map<String, Object>> depEmpList);

    /**
     * 查询任职信息-人员分组排序（主任职兼职）
     */
    Map<String, Object> listMainEmpOrgRelByAdminOrg(Map<String, Object> filteParam);

    /**
     * Typed overload of the map-based version above. It takes admin organization ids, a
     * containment flag, a query date and employee ids directly.
     */
    Map<String, Object> listMainEmpOrgRelByAdminOrg(List<Long> adminOrgList,Boolean isContainsCurAdminOrg, Date queryDate,List<Long> completeEmpIdList);

    /**
     * Adds an isSearchDiffBsled flag to the overload above; callers of the shorter form do not
     * pass it.
     */
    Map<String, Object> listMainEmpOrgRelByAdminOrg(List<Long> adminOrgList,Boolean isContainsCurAdminOrg, Date queryDate,List<Long> completeEmpIdList,Boolean isSearchDiffBsled);

    /**
     * 点排季档案快照
     *
     * @param manFileIds ids
     */
    DynamicObject[] getErManFile(String entity, List<Object> manFileIds);

    /**
     * 点排季档案快照
     *
     * @param manFileIds ids
     * @param qFilter 过滤
     */
    DynamicObject[] getErManFile(String entity, List<Object> manFileIds, QFilter qFilter);
}
