/*
 * Shows a short toast, either from a given string or from a string resource looked up through the
 * same context.
 */
package cn.ml.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class MLToastUtils {

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessageError(Context context, int resId) {
        Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
    }
}
