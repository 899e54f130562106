/*
 * Singleton HTTP service that, for INTERACT_ADD, uploads media named in the message's extra
 * parameters before sending the request through the inherited getCommonResponse; other types go
 * straight there. Images under COMMENT_IMAGE go to the file host and come back as images, a string
 * under COMMENT_VIDEOES goes to the voice host as videoes, and the string under
 * COMMENT_VIDEOES_IMAGE then goes to the file host as videoPic.
 */
package com.ixvatro.xzauto.service;

import cn.bc.base.BaseHttpService;
import cn.bc.http.IWebService;
import cn.bc.http.MLHttpRequestMessage;
import cn.ml.base.exception.MLHttpException;
import cn.ml.base.exception.MLParserException;

import java.util.ArrayList;
import java.util.List;

public class MLInteractService extends BaseHttpService implements IWebService {

    public static MLInteractService INSTANCE = null;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static MLInteractService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MLInteractService();
        }
        return INSTANCE;
    }

    @Override
    public Object httpPost(MLHttpRequestMessage httpMessage) throws MLParserException, MLHttpException {

        Object response = null;
        switch (httpMessage.getHttpType()) {
            case INTERACT_ADD:
                List<String> mDataImage = (List<String>) httpMessage.getOtherParmas("COMMENT_IMAGE");
                String mDataVoide = (String) httpMessage.getOtherParmas("COMMENT_VIDEOES");
                String mDataVoideImage = (String) httpMessage.getOtherParmas("COMMENT_VIDEOES_IMAGE");
                if (mDataImage != null) {
                    List<String> ids = postAttach(fileHost() + "fileUpload/file/uploadImages", mDataImage);
                    httpMessage.getStringParams().put("images", ids);
                }
                // The cover upload sits inside this branch, so COMMENT_VIDEOES_IMAGE is ignored
                // when no video is given; a video given without a cover leads to a list holding
                // null being passed to postAttach.
                if (mDataVoide != null) {
                    List<String> data = new ArrayList<>();
                    data.add(mDataVoide);
                    // Wrapped in a one-element list because postAttach takes a list; this upload
                    // uses voiceHost() and the lowercase fileupload path, unlike the image
                    // uploads.
                    List<String> ids = postAttach(voiceHost() + "fileupload/file/uploadVoice", data);
                    httpMessage.getStringParams().put("videoes", ids);

                    // the same list is reused to upload the video's cover image
                    data.clear();
                    data.add(mDataVoideImage);
                    List<String> idss = postAttach(fileHost() + "fileUpload/file/uploadImages", data);
                    httpMessage.getStringParams().put("videoPic", idss);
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
