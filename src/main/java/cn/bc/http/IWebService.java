/*
 * Blocking call that turns a request message into its parsed result or a checked exception.
 */
package cn.bc.http;

import cn.ml.base.exception.MLHttpException;
import cn.ml.base.exception.MLParserException;

/**
 * 发出请求的服务，在后台线程中调用
 */
public interface IWebService {
    Object httpPost(MLHttpRequestMessage httpMessage) throws MLParserException, MLHttpException;
}
