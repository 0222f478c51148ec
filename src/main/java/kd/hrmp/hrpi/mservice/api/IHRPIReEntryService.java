package kd.hrmp.hrpi.mservice.api;

import kd.hrmp.hrpi.business.domian.service.reentry.IReEntryService;

/**
 * @description: “返聘人员服务” 查询，新增，更新
 */
public interface IHRPIReEntryService extends IReEntryService {
}
