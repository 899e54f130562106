/*
 * Keeps at most one progress dialog in a static field: showing a new one first dismisses the
 * previous one, which may belong to another screen.
 */
package cn.bc.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 进度框（同一时间只有一个）
 */
public class DialogUtils {

    private static ProgressDialog mProgressDialog;

    public static void showProgressDialog(Context context) {
        showProgressDialog(context, "请稍等...");
    }

    public static void showProgressDialog(Context context, String message) {
        dismissProgressDialog();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(message);
        // Touches outside the dialog are ignored, but the back key can still cancel it.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }
}
