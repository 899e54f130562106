/*
 * Singleton HTTP service that sends every request through the inherited getCommonResponse, first
 * uploading attached images for BRELASEPRODUCT. For that type it reads an image list from the
 * message's extra parameters under COMMENT_IMAGE, uploads it through postAttach to the file host,
 * and stores the returned list under productPicture in the string parameters. Because the upload
 * runs before getCommonResponse, the main request already carries that entry.
 */
package com.ixvatro.xzauto.service;

import cn.bc.base.BaseHttpService;
import cn.bc.http.IWebService;
import cn.bc.http.MLHttpRequestMessage;
import cn.ml.base.exception.MLHttpException;
import cn.ml.base.exception.MLParserException;

import java.util.List;

public class BMLInteractService extends BaseHttpService implements IWebService {

    public static BMLInteractService INSTANCE = null;

    /**
     * Lazily creates the single instance on the first call and hands back the same object
     * afterwards.
     */
    public static BMLInteractService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BMLInteractService();
        }
        return INSTANCE;
    }

    @Override
    public Object httpPost(MLHttpRequestMessage httpMessage) throws MLParserException, MLHttpException {
        Object response = null;
        switch (httpMessage.getHttpType()) {
            case BRELASEPRODUCT:
                List<String> mDataImage = (List<String>) httpMessage.getOtherParmas("COMMENT_IMAGE");
                String mDataVoide = (String) httpMessage.getOtherParmas("COMMENT_VIDEOES");
                String mDataVoideImage = (String) httpMessage.getOtherParmas("COMMENT_VIDEOES_IMAGE");
                // When no image list is attached, productPicture is not added and the request is
                // sent as given.
                if (mDataImage != null) {
                    List<String> ids = postAttach(fileHost() + "fileUpload/file/uploadImages", mDataImage);
                    httpMessage.getStringParams().put("productPicture", ids);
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
