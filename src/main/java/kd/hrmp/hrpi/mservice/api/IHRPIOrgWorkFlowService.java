package kd.hrmp.hrpi.mservice.api;

import java.util.List;
import java.util.Map;

/**
 * @description: “HRPI人事档案云”查询当前组织的上级领导服务API接口
 */
public interface IHRPIOrgWorkFlowService {

    /**
     * 查询组织的所有直接上级领导，不能查询闭环动作
     */
    List<Long> getLeaderId(List<Long> orgIdList, String personId, String entityNumber, Map<String, Object> ext);

    /**
     * 查找所属组织的闭环审批后的下一个动作处理人，用于归集多个审批单据的下一位处理人
     *
     * @param orgIdList    审批组织Id集合
     * @param userId    申请人用户I
     * @param entityNumber 动态实体编码
     * @param ext          控制参数
     * @return 下一动作处理人的用户Id集合
     */
    List<Long> getSuperiorLeaderId(List<Long> orgIdList, String userId, String entityNumber, Map<String, Object> ext);


}
