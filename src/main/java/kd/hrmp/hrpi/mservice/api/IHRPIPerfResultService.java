/*
 * Declares synchronization of performance results from parameter maps and a per-employee query of
 * stored results.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * @description: “HRPI人事档案云”系统同步绩效结果服务API接口
 */
public interface IHRPIPerfResultService {

	/**
	 * Reports the outcome as a boolean rather than a result map.
	 */
	boolean sysPerfResult(List<Map<String, Object>> params);

	/**
	 * @param includeDisabled 是否包含不启用的业务段
	 * @return 业务数据
	 */
	List<DynamicObject> queryPerfResultByEmployee(List<Long> empIds, Boolean includeDisabled);
}
