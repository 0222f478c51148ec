package kd.hrmp.hrpi.mservice.api;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObjectCollection;

/**
 * @description: “HRPI人事档案云”生成编码及流水号服务API接口
 */
public interface IHRPIGenerateNumberAndSerialNoService {

    /**
     * 保存操作 ，生成编码及流水号
     */
    public void generateNumberAndSerialNo(String entityName, DynamicObjectCollection value, Map<Long, String> idAndGeneratedNumMap);

}
