/*
 * Keeps one shared progress dialog in a static field: each show first dismisses the old one, and
 * dismiss clears the field, so at most one is tracked at a time.
 */
package cn.ml.base.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 请求用的进度框（同一时间只有一个）和普通对话框
 */
public class MLDialogUtils {

    private static ProgressDialog mProgressDialog;

    public static void showProgressDialog(Context context) {
        showProgressDialog(context, "正在加载...");
    }

    public static void showProgressDialog(Context context, Object message) {
        dismissProgressDialog();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(String.valueOf(message));
        // Touching outside does not close it, but the back key still can; dismissProgressDialog
        // then finds it not showing and only clears the field.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    public static AlertDialog.Builder getAlertDialog(Context context) {
        return new AlertDialog.Builder(context);
    }
}
