package kd.hrmp.hrpi.mservice.api;

import kd.hrmp.hrpi.business.domian.service.attachrevision.IAttachRevisionService;

/**
 * @description: “HRPI人事档案云”附件修改日志服务API接口
 */
public interface IHRPIAttachRevisionService extends IAttachRevisionService {
}
