/*
 * Singleton HTTP service whose switch has only a default branch, so every request type is handed
 * to the inherited getCommonResponse and its result returned unchanged.
 */
package com.ixvatro.xzauto.service;

import cn.bc.base.BaseHttpService;
import cn.bc.http.IWebService;
import cn.bc.http.MLHttpRequestMessage;
import cn.ml.base.exception.MLHttpException;
import cn.ml.base.exception.MLParserException;

public class MLPointShopServie extends BaseHttpService implements IWebService {

    public static MLPointShopServie INSTANCE = null;

    /**
     * The first call creates the instance; each later call returns that same object.
     */
    public static MLPointShopServie getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MLPointShopServie();
        }
        return INSTANCE;
    }

    @Override
    public Object httpPost(MLHttpRequestMessage httpMessage) throws MLParserException, MLHttpException {
        Object response = null;
        switch (httpMessage.getHttpType()) {
            default:
                response = getCommonResponse(httpMessage);
                break;
        }
        return response;
    }

}
