/*
 * Reads this app's versionCode from the package manager and returns it as a string, giving "0"
 * when the package lookup fails.
 */
package cn.ml.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 设备与应用信息
 */
public class MLDeviceUtils {

    /** 应用的 versionCode，取不到时为 "0" */
    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }
}
