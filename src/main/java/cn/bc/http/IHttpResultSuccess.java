/*
 * Receives the finished request's type and its parsed result, which may be a list or null.
 */
package cn.bc.http;

/**
 * 请求成功回调，在主线程中调用
 */
public interface IHttpResultSuccess {
    void success(MLHttpType.RequestType type, Object obj);
}
