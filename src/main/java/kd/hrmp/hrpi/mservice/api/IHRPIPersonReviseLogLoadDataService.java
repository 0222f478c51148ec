/*
 * Declares loaders of person revision log records as DynamicObjects, singly or in batch.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * @description: “HRPI人事档案云”人员操作日志加载数据服务API接口
 */
public interface IHRPIPersonReviseLogLoadDataService {


    DynamicObject loadDynById(String propertyEntityNumber, Long logId);

    /**
     * Batch form of loadDynById, returning an array for a list of log ids.
     */
    DynamicObject[] loadDynArrByIds(String entityNumber, List<Long> personReviseLogIdList);


}
