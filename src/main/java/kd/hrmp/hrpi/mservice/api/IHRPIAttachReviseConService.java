/*
 * Declares a lookup of field names for an entity name and organization ids.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.List;

/**
 * @description: “HRPI人事档案云”附件修改日志控制配置服务API接口
 */
public interface IHRPIAttachReviseConService {

    List<String> getFieldsByEntityNameAndType(String entityName, List<Long> orgIds);

}
