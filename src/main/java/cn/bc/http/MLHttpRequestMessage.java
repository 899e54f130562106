/*
 * Carries what one request needs on its way from caller to service and back: request type,
 * parameter map, expected result class and list flag, the IWebService that performs it, and the
 * success and error callbacks that BaseActivity.loadData attaches before dispatch. The public obj
 * field holds the outcome handed to those callbacks.
 */
package cn.bc.http;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次请求：类型、参数、返回的类、服务和回调
 */
public class MLHttpRequestMessage {

    public Context mContext;
    /** 返回的结果：解析后的对象、列表或 MLHttpError */
    public Object obj;

    private MLHttpType.RequestType httpType;
    /**
     * No setter exists in this class, so every message built here reports JSON to
     * ZMParserResponse.
     */
    private MLHttpType.ResponseType responseType = MLHttpType.ResponseType.JSON;
    /** The caller's own map, so params added after construction are sent too. */
    private Map params;
    private Class<?> resultClass;
    private IWebService webService;
    /**
     * False by default; set it to true before dispatch when data is a JSON array, so
     * BaseHttpService parses a list of resultClass.
     */
    private boolean resList;
    /**
     * Extra caller values that are not sent as request params; getOtherParmas returns null when
     * none were set or the key is absent.
     */
    private Map<String, Object> otherParmas;
    private IHttpResultSuccess httpResultSuccess;
    private IHttpResultError httpResultError;

    public MLHttpRequestMessage(MLHttpType.RequestType httpType, Map<String, String> params, Class<?> resultClass, IWebService webService) {
        this.httpType = httpType;
        // A null argument becomes a fresh empty map, so getStringParams never returns null.
        this.params = params == null ? new HashMap<String, String>() : params;
        this.resultClass = resultClass;
        this.webService = webService;
    }

    public MLHttpRequestMessage(MLHttpType.RequestType httpType, Class<?> resultClass, IWebService webService) {
        // Shortcut for requests with no parameters.
        this(httpType, null, resultClass, webService);
    }

    public MLHttpType.RequestType getHttpType() {
        return httpType;
    }

    public MLHttpType.ResponseType getResponseType() {
        return responseType;
    }

    public Map getStringParams() {
        return params;
    }

    public Class<?> getResultClass() {
        return resultClass;
    }

    public IWebService getWebService() {
        return webService;
    }

    public boolean isResList() {
        return resList;
    }

    public void setResList(boolean resList) {
        this.resList = resList;
    }

    public void setOtherParmas(Map<String, Object> otherParmas) {
        this.otherParmas = otherParmas;
    }

    public Object getOtherParmas(String key) {
        return otherParmas == null ? null : otherParmas.get(key);
    }

    public IHttpResultSuccess getHttpResultSuccess() {
        return httpResultSuccess;
    }

    /**
     * BaseActivity.loadData overwrites both callbacks on each dispatch, even with null.
     */
    public void setHttpResultSuccess(IHttpResultSuccess httpResultSuccess) {
        this.httpResultSuccess = httpResultSuccess;
    }

    public IHttpResultError getHttpResultError() {
        return httpResultError;
    }

    public void setHttpResultError(IHttpResultError httpResultError) {
        this.httpResultError = httpResultError;
    }
}
