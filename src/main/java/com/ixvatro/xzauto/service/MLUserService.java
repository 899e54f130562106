/*
 * Singleton HTTP service that sends each request through the inherited getCommonResponse. For
 * USERINFO it first uploads the image list under COMMENT_IMAGE in the message's extra parameters
 * to the file host via postAttach and, when that yields entries, puts them in the string
 * parameters as headPic.
 */
package com.ixvatro.xzauto.service;

import cn.bc.base.BaseHttpService;
import cn.bc.http.IWebService;
import cn.bc.http.MLHttpRequestMessage;
import cn.ml.base.exception.MLHttpException;
import cn.ml.base.exception.MLParserException;

import java.util.List;

public class MLUserService extends BaseHttpService implements IWebService {

    public static MLUserService INSTANCE = null;

    /**
     * Creates the instance on first use and returns that same object on later calls.
     */
    public static MLUserService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MLUserService();
        }
        return INSTANCE;
    }

    @Override
    public Object httpPost(MLHttpRequestMessage httpMessage) throws MLParserException, MLHttpException {
        Object response = null;
        switch (httpMessage.getHttpType()) {
            case USERINFO:
                //修改用户信息
                List<String> mDataImage = (List<String>) httpMessage.getOtherParmas("COMMENT_IMAGE");
                if (mDataImage != null) {
                    List<String> ids = postAttach(fileHost() + "fileUpload/file/uploadImages", mDataImage);
                    // headPic is set only for a non-null, non-empty upload result, so a failed or
                    // empty upload leaves the request without that key.
                    if (ids != null && !ids.isEmpty()) {
                        httpMessage.getStringParams().put("headPic", ids);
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
