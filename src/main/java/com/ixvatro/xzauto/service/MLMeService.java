/*
 * Singleton HTTP service that sends each request through the inherited getCommonResponse. For
 * COMIT_FEEDBACK it first uploads the image list found under COMMENT_IMAGE in the message's extra
 * parameters to the file host via postAttach and stores the result in the string parameters as
 * feedBackImages.
 */
package com.ixvatro.xzauto.service;

import cn.bc.base.BaseHttpService;
import cn.bc.http.IWebService;
import cn.bc.http.MLHttpRequestMessage;
import cn.ml.base.exception.MLHttpException;
import cn.ml.base.exception.MLParserException;

import java.util.List;

public class MLMeService extends BaseHttpService implements IWebService {

    public static MLMeService INSTANCE = null;

    /**
     * Creates the instance on first use and returns that same object later.
     */
    public static MLMeService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MLMeService();
        }
        return INSTANCE;
    }

    @Override
    public Object httpPost(MLHttpRequestMessage httpMessage) throws MLParserException, MLHttpException {

        Object response = null;
        switch (httpMessage.getHttpType()) {
            case COMIT_FEEDBACK:
                List<String> mDataImage = (List<String>) httpMessage.getOtherParmas("COMMENT_IMAGE");
                if (mDataImage != null) {
                    List<String> ids = postAttach(fileHost() + "fileUpload/file/uploadImages", mDataImage);
                    // feedBackImages is added only when the upload returned a non-empty list, so a
                    // null or empty result sends the feedback without that key.
                    if (ids != null && !ids.isEmpty()) {
                        httpMessage.getStringParams().put("feedBackImages", ids);
                    }
                }
                response = getCommonResponse(httpMessage);
                break;
            default:
                response = getCommonResponse(httpMessage);
                break;
        }
        return response;
    }

}
