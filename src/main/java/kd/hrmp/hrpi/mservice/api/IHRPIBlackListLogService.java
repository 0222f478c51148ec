/*
 * Declares one operation that saves a blacklist log from a parameter map.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.Map;

/**
 * @description: 人员黑名单日志服务API接口
 */
public interface IHRPIBlackListLogService {

    Map<String, Object> saveBlackListLog(Map<String, Object> params);

}
