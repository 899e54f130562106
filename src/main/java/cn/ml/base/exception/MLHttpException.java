/*
 * Checked exception whose message is the text to show for a failed request.
 */
package cn.ml.base.exception;

/**
 * 请求失败：网络错误或服务器返回的失败信息
 */
public class MLHttpException extends Exception {

    public MLHttpException(String message) {
        super(message);
    }
}
