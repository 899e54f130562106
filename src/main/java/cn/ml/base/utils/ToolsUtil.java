/*
 * Small helpers for screens: input checks that show a toast and return true when the input is bad,
 * dialing, soft-keyboard control, the version name, and the total size of the app's cache folders.
 */
package cn.ml.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.bc.base.APP;

import java.io.File;
import java.util.Locale;

/**
 * 常用工具：资源文字、输入检查、拨号、软键盘、版本和缓存
 */
public class ToolsUtil {

    /** 手机号：1 开头共 11 位数字 */
    private static final String PHONE_PATTERN = "1\\d{10}";

    /** 用全局 Application 取字符串资源 */
    public static String getResourceString(int resId) {
        // Goes through the APP singleton, so no context is passed, but that instance has to exist.
        return APP.getInstance().getString(resId);
    }

    /**
     * @return 为空时提示 msgRes 并返回 true
     */
    public static boolean checkNull(Context context, String text, int msgRes) {
        return checkNull(context, text, context.getString(msgRes));
    }

    /**
     * @return 为空时提示 msg 并返回 true
     */
    public static boolean checkNull(Context context, String text, String msg) {
        // TextUtils.isEmpty treats null and "" as empty; a string of spaces passes.
        if (TextUtils.isEmpty(text)) {
            MLToastUtils.showMessage(context, msg);
            return true;
        }
        return false;
    }

    /**
     * @return 不是手机号时提示 msgRes 并返回 true
     */
    public static boolean checkPhone(Context context, String phone, int msgRes) {
        return checkPhone(context, phone, context.getString(msgRes));
    }

    /**
     * @return 不是手机号时提示 msg 并返回 true
     */
    public static boolean checkPhone(Context context, String phone, String msg) {
        // matches needs the whole string to fit: "13800000000" passes, while a 10-digit number or
        // "+8613800000000" fails and shows msg.
        if (phone == null || !phone.matches(PHONE_PATTERN)) {
            MLToastUtils.showMessage(context, msg);
            return true;
        }
        return false;
    }

    /** 直接拨打电话（需要 CALL_PHONE 权限） */
    public static void call(Activity activity, String number) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        activity.startActivity(intent);
    }

    /** 打开软键盘 */
    public static void openKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** 关闭软键盘 */
    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** 关闭当前界面焦点所在的软键盘，context 为 Activity */
    public static void closeSoftInput(Context context) {
        // The cast throws ClassCastException for a non-Activity context; with no focused view
        // nothing happens.
        View focus = ((Activity) context).getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Unlike MLDeviceUtils.getVersionCode, a failed lookup is thrown to the caller rather than
     * replaced by a default.
     */
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    /** 内部和外部缓存目录的总大小，如 "0.00KB"、"1.23MB" */
    public static String getCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can be null when external storage is unavailable; getFolderSize
        // counts null as 0.
        size += getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /** 删除目录及其内容（设置页通过反射调用） */
    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        // Children go first because File.delete fails on a non-empty directory; their results are
        // ignored, so the return value reflects only dir itself.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles gives null for a plain file, so that branch adds its length; directories sum
        // their children recursively.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static String formatSize(long size) {
        // Sizes step by 1024 and always show two decimals: 0 bytes gives "0.00KB", 1536 gives
        // "1.50KB", 5242880 gives "5.00MB". Locale.US keeps the decimal point as '.' on every
        // device.
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }
}
