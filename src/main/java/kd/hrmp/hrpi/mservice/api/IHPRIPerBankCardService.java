package kd.hrmp.hrpi.mservice.api;

import kd.hrmp.hrpi.business.domian.service.IPerBankCardService;

/**
 * @description: 人事档案云人员银行卡服务API接口
 */
public interface IHPRIPerBankCardService extends IPerBankCardService {
}
