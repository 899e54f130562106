/*
 * Runs an MLPhotoTask for a Fragment: the fragment starts each intent, and a skipped crop is
 * replayed to its onActivityResult with request 102. The task lives in a static field from choose
 * until cleanActivity.
 */
package cn.ml.base.utils.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

/**
 * 同 MLPhotoUtil，但由 Fragment 启动，结果回到 Fragment.onActivityResult。
 */
public class MLPhotoFragUtil {

    private static MLPhotoTask mTask;

    /**
     * @param which 0 相册，1 拍照
     */
    public static void choose(final Fragment fragment, int which) {
        mTask = new MLPhotoTask(fragment.getActivity()) {
            @Override
            void startForResult(Intent intent, int requestCode) {
                fragment.startActivityForResult(intent, requestCode);
            }

            @Override
            void deliverCropResult() {
                // Posted so the result arrives after zoom returns; it carries RESULT_OK and null
                // data, so the fragment has to use IsCancel and getPhotoPath rather than the
                // intent.
                new Handler(Looper.getMainLooper()).post(
                        () -> fragment.onActivityResult(MLPhotoTask.REQUEST_CROP, Activity.RESULT_OK, null));
            }
        };
        mTask.choose(which);
    }

    /** 当前步骤被取消（没有得到照片） */
    public static boolean IsCancel() {
        return mTask == null || mTask.isCancel();
    }

    /** 结束这次选图 */
    public static void cleanActivity() {
        mTask = null;
    }

    /** 自由裁剪，uri 为 null 时裁剪刚拍的照片 */
    public static void photoZoomFree(Uri uri) {
        // choose must run first; with no task this throws NullPointerException.
        mTask.zoom(uri, true);
    }

    public static String getPhotoPath() {
        return mTask == null ? null : mTask.getPhotoPath();
    }

    public static Bitmap getPhotoBitmap() {
        return mTask == null ? null : mTask.getPhotoBitmap();
    }
}
