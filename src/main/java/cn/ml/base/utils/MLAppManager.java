/*
 * Process-wide registry of live activities kept in a stack, filled by BaseActivity.onCreate and
 * emptied by its onDestroy, so AppExit can finish every registered screen at once; it also starts
 * activities with an optional serializable "data" extra.
 */
package cn.ml.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Stack;

/**
 * 记录打开的界面，用于一次关闭全部界面；以及带数据启动界面
 */
public class MLAppManager {

    private static MLAppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private MLAppManager() {
    }

    public static MLAppManager getAppManager() {
        if (instance == null) {
            instance = new MLAppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** 移出记录，界面还没结束时结束它 */
    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
        // finish() is skipped when the activity is already finishing or destroyed, so a call from
        // onDestroy does not finish it a second time.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /** 结束所有记录的界面，进程保留（之前启动的新界面不受影响） */
    public void AppExit(Context context) {
        // Iterates over a copy, since finishing leads through BaseActivity.onDestroy to
        // finishActivity removing entries from the stack.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // After this clear, later onDestroy calls find nothing to remove; the context argument is
        // not used.
        activityStack.clear();
    }

    /**
     * data 以 Serializable 放在 "data" 键下；requestCode >= 0 时等待结果
     */
    public static void startActivity(Activity activity, Class<?> cls, Object data, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (data != null) {
            intent.putExtra("data", (Serializable) data);
        }
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }
}
