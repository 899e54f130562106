/*
 * Plain holder with one public message field and only the default constructor.
 */
package cn.ml.base.http;

/**
 * 请求出错时代替结果对象，errorMessage 为要显示的信息
 */
public class MLHttpError {

    public String errorMessage;
}
