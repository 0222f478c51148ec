package kd.hrmp.hrpi.mservice.api;

import kd.hrmp.hrpi.business.domian.service.IPersonRoleService;

/**
 * @description: 人事档案云业务角色服务API接口
 */
public interface IHRPIWorkRoleService<T> extends IPersonRoleService {
}
