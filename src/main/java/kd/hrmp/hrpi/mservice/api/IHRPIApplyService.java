package kd.hrmp.hrpi.mservice.api;

import kd.hrmp.hrpi.business.application.IApplyApplication;

/**
 * @description: 人事档案云人事档案服务API接口
 */
public interface IHRPIApplyService extends IApplyApplication {
}
