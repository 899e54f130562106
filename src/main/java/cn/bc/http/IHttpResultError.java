package cn.bc.http;

/**
 * 请求失败回调，obj 为 MLHttpError
 */
public interface IHttpResultError {
    /**
     * type says which request failed, so one callback can serve several requests.
     */
    void error(MLHttpType.RequestType type, Object obj);
}
