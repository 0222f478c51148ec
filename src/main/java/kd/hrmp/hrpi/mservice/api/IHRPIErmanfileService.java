/*
 * Declares a lookup returning the ermanfile id for a person id.
 */
package kd.hrmp.hrpi.mservice.api;

/**
 * @description: “HRPI人事档案云”人事档案服务API接口
 */
public interface IHRPIErmanfileService {

    Long getErmanfileId(Long personId);

}
