package cn.ml.base.utils;

/**
 * 字符串工具
 */
public class MLStrUtil {

    /** null 或空串 */
    public static boolean isEmpty(String str) {
        // Only null and the zero-length string count as empty; " " does not.
        return str == null || str.length() == 0;
    }

    /** 可为 null 的相等比较，两个 null 相等 */
    public static boolean compare(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
