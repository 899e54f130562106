/*
 * Parses a server response string into one object or a list of objects of a given class. Both
 * methods first check that the response type is JSON and differ only in the parser call they make.
 */
package cn.bc.http;

import cn.ml.base.R;
import cn.ml.base.exception.MLParserException;
import cn.ml.base.utils.MLJsonParser;
import cn.ml.base.utils.ToolsUtil;

import java.util.List;

public class ZMParserResponse {

    public static <T> T parserResponse(MLHttpType.ResponseType responseType,String result,Class<T> cls) throws MLParserException {

        // Any non-JSON type fails at once with a message taken from a string resource.
        if (responseType != MLHttpType.ResponseType.JSON) {
            throw new MLParserException(ToolsUtil.getResourceString(R.string.config_response_error_not_json));
        }
        return MLJsonParser.fromJsonString(cls,result);

    }

    public static <T> List<T> parserListResponse(MLHttpType.ResponseType responseType,String result,Class<T> cls) throws MLParserException {

        if (responseType != MLHttpType.ResponseType.JSON) {
            throw new MLParserException(ToolsUtil.getResourceString(R.string.config_response_error_not_json));
        }
        return MLJsonParser.jsonToList(cls, result);

    }

}
