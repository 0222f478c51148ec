package kd.hr.hbp.common.api;

/**
 * @description: stand-in for the platform's API response
 */
public class HrApiResponse<T> {

    private T data;

    public static <T> HrApiResponse<T> success(T data) {
        HrApiResponse<T> r = new HrApiResponse<>();
        r.data = data;
        return r;
    }

    public T getData() {
        return data;
    }
}
