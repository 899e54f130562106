/*
 * Checked exception for response data that could not be turned into objects.
 */
package cn.ml.base.exception;

/**
 * 响应数据解析失败
 */
public class MLParserException extends Exception {

    public MLParserException(String message) {
        super(message);
    }
}
