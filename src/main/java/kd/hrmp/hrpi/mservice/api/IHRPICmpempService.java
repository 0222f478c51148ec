package kd.hrmp.hrpi.mservice.api;

import kd.hrmp.hrpi.business.domian.service.ICmpempService;

/**
 * @description: 人事档案云任职经历服务API接口
 */
public interface IHRPICmpempService<T> extends ICmpempService {
}
