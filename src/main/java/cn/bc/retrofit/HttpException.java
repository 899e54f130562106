/*
 * IOException for failed server requests whose message is never empty.
 */
package cn.bc.retrofit;

import android.text.TextUtils;

import java.io.IOException;

public class HttpException extends IOException {

    private static final long serialVersionUID = -2199603193956026137L;

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    @Override
    public String getMessage() {
        // A null or empty detail message is replaced by a fixed default text.
        return TextUtils.isEmpty(super.getMessage()) ? "请求服务器异常" : super.getMessage();
    }
}
