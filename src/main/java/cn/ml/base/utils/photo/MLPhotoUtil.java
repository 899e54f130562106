/*
 * Runs an MLPhotoTask for an Activity, kept in a static field from choose until cleanActivity;
 * when no crop app exists, the 102 result is delivered to the activity through reflection after
 * zoom returns.
 */
package cn.ml.base.utils.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 在 Activity 中选图：choose 后在 onActivityResult 里依次处理 100 相册、101 拍照、102 裁剪。
 */
public class MLPhotoUtil {

    private static MLPhotoTask mTask;

    /**
     * @param which 0 相册，1 拍照
     */
    public static void choose(final Activity activity, int which) {
        mTask = new MLPhotoTask(activity) {
            @Override
            void startForResult(Intent intent, int requestCode) {
                activity.startActivityForResult(intent, requestCode);
            }

            @Override
            void deliverCropResult() {
                // Posted to the main looper so the call happens after zoom and its caller have
                // returned.
                new Handler(Looper.getMainLooper()).post(() -> onActivityResult(activity));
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

    /** 1:1 裁剪，uri 为 null 时裁剪刚拍的照片 */
    public static void photoZoom(Uri uri) {
        // choose must have run first, or mTask is null.
        mTask.zoom(uri, false);
    }

    /** 自由裁剪，uri 为 null 时裁剪刚拍的照片 */
    public static void photoZoomFree(Uri uri) {
        mTask.zoom(uri, true);
    }

    public static String getPhotoPath() {
        return mTask == null ? null : mTask.getPhotoPath();
    }

    public static Bitmap getPhotoBitmap() {
        return mTask == null ? null : mTask.getPhotoBitmap();
    }

    /** Activity.onActivityResult is protected, so the crop result is handed over by reflection. */
    private static void onActivityResult(Activity activity) {
        try {
            // Looked up on Activity itself, but invoke dispatches virtually, so the host's
            // override runs; it receives RESULT_OK and null data.
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(activity, MLPhotoTask.REQUEST_CROP, Activity.RESULT_OK, null);
        } catch (InvocationTargetException e) {
            // An exception thrown inside the host's handler is rethrown with that cause, not the
            // reflection wrapper.
            throw new RuntimeException(e.getCause());
        } catch (NoSuchMethodException | IllegalAccessException e) {
            // These mean the reflective lookup itself failed.
            throw new IllegalStateException(e);
        }
    }
}
