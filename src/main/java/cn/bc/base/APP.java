/*
 * Application subclass that, once created, keeps itself and a disk cache in static fields for the
 * whole app, along with the current city id and name, which stay null until a caller sets them.
 */
package cn.bc.base;

import android.app.Application;

import cn.bc.utils.ACache;

import java.io.File;

/**
 * 应用：磁盘缓存和当前城市
 */
public class APP extends Application {

    private static APP instance;
    public static ACache aCache;
    private static String cityId;
    private static String cityName;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The cache directory sits under the app's private files dir, and aCache stays null until
        // onCreate runs.
        aCache = new ACache(new File(getFilesDir(), "ACache"));
    }

    public static APP getInstance() {
        return instance;
    }

    public static String getCityId() {
        return cityId;
    }

    public static void setCityId(String id) {
        cityId = id;
    }

    public static String getCityName() {
        return cityName;
    }

    public static void setCityName(String name) {
        cityName = name;
    }
}
