/*
 * Singleton HTTP service that routes every request through the inherited getCommonResponse. For
 * ADDADVANTAGE it first takes the image list stored under COMMENT_IMAGE in the message's extra
 * parameters, uploads it to the file host with postAttach, and adds the returned list to the
 * string parameters as images.
 */
package com.ixvatro.xzauto.service;

import cn.bc.base.BaseHttpService;
import cn.bc.http.IWebService;
import cn.bc.http.MLHttpRequestMessage;
import cn.ml.base.exception.MLHttpException;
import cn.ml.base.exception.MLParserException;

import java.util.List;

public class MLAdvantageService extends BaseHttpService implements IWebService {

    public static MLAdvantageService INSTANCE = null;

    /**
     * Creates the instance on first use and returns that same object on later calls.
     */
    public static MLAdvantageService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MLAdvantageService();
        }
        return INSTANCE;
    }

    @Override
    public Object httpPost(MLHttpRequestMessage httpMessage) throws MLParserException, MLHttpException {
        Object response = null;
        switch (httpMessage.getHttpType()) {
            case ADDADVANTAGE:
                List<String> mDataImage = (List<String>) httpMessage.getOtherParmas("COMMENT_IMAGE");
                // A null list skips the upload and leaves images out of the request.
                if (mDataImage != null) {
                    List<String> ids = postAttach(fileHost() + "fileUpload/file/uploadImages", mDataImage);
                    httpMessage.getStringParams().put("images", ids);
                }
                // Runs after the upload so the images entry is already among the string parameters
                // when the request is built.
                response = getCommonResponse(httpMessage);
                break;
            default:
                response = getCommonResponse(httpMessage);
                break;
        }
        return response;
    }
}
