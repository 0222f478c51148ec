package kd.hrmp.hrpi.mservice.api;

import java.util.Map;

/**
 * @title: IHRPIPersonGenericService
 */
public interface IHRPIPersonGenericService {

    /**
     * <h2>保存数据</h2>
     *
     * @param req 保存数据请求参数
     * @return 保存结果
     */
    Map<String, Object> saveBatch(Map<String, Object> req);

    /**
     * 修订版本
     *
     * @param req 请求参数
     * @return {@link Map<String, Object>}
     */
    Map<String, Object> reviseVersionBatch(Map<String, Object> req);

    /**
     * 删除
     *
     * @param req 请求参数
     * @return {@link Map<String, Object>}
     */
    Map<String, Object> deleteBatch(Map<String, Object> req);

    /**
     * 作废
     *
     * @param req 请求参数
     * @return {@link Map<String, Object>}
     */
    Map<String, Object> discardBatch(Map<String, Object> req);

    /**
     * 校验
     *
     * @param req 请求参数
     * @return {@link Map<String, Object>}
     */
    Map<String, Object> validate(Map<String, Object> req);
}
