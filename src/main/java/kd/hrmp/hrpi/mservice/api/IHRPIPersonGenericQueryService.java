package kd.hrmp.hrpi.mservice.api;

import java.util.Map;

/**
 * 人员查询通用 API
 */
public interface IHRPIPersonGenericQueryService {

    /**
     * <h2>查询员工信息</h2>
     *
     * @param req 请求参数
     * @return {@link Map<String, Map<String, Object>>}
     */
    Map<String, Map<String, Object>> queryEmployeeInfo(Map<String, Object> req);
}
