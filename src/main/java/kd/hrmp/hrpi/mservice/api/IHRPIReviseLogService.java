package kd.hrmp.hrpi.mservice.api;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * @description: “HRPI人事档案云”人员操作日志服务API接口
 */
public interface IHRPIReviseLogService {

    /**
     * Maps each revise-log id to its summary text. The three-argument overload adds a list of
     * fields to leave out of the comparison.
     */
    Map<Long, String> queryAbstractByIdList(String reviseLogEntityNumber, List<Long> personReviseLogIdList);

    /**
     * 根据reviseLog子实体，查询业务数据ids对应的【对比结果】摘要。
     *
     * @param subModelNumber        reviseLog子实体
     * @param personReviseLogIdList 业务数据ids
     * @param noCompareFields       无需进行修订日志的指定字段。 字段变更会造成因此字段导致的无法显示日志的情况
     * @return 业务数据id与摘要的映射
     */
    Map<Long, String> queryAbstractByIdList(String subModelNumber, List<Long> personReviseLogIdList, List<String> noCompareFields);

    /**
     * Builds the detail record for a single log entry. The overload that follows can also filter
     * out chosen comparison keys.
     */
    DynamicObject generateLogDetailDynByEntityAndLogId(String entityNumber, Long personRevise_logDetail_id);

    /**
     * 人员日志查看。某些系统 只能通过某些特殊属性信息 产生逻辑影响，但是这些特殊属性，对于修订日志不需要关心。
     * 但mq业务上存在校验不允许修订。导致影响修订日志对比（目前仅对比生效时间相同时产生修订）。
     *
     * @param entityNumber               entityNumber
     * @param personRevise_logDetail_id  id
     * @param filterCompareResultKeyList 过滤字段名
     * @return DynamicObject
     */
    DynamicObject generateLogDetailDynByEntityAndLogId(String entityNumber, Long personRevise_logDetail_id, List<String> filterCompareResultKeyList);
}
