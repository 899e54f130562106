/*
 * Base for every screen: on creation it registers with MLAppManager and tints the status bar, and
 * on destruction it unregisters. It also offers navigation with a serializable "data" extra,
 * request dispatch through MLHttpRequestUtils with the callbacks attached to the message, toasts,
 * and an Rx transformer that moves work to the io scheduler and results to the main thread.
 */
package cn.bc.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.bc.http.IHttpResultError;
import cn.bc.http.IHttpResultSuccess;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.utils.MLHttpRequestUtils;
import cn.ml.base.utils.MLAppManager;
import cn.ml.base.utils.MLToastUtils;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.ixvatro.xzauto.R;

/**
 * 所有界面的基类
 */
public class BaseActivity extends FragmentActivity {

    private boolean systemBar = true;
    private int systemBarColor = R.color.app_btn_color;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MLAppManager.getAppManager().addActivity(this);
        if (systemBar) {
            // Window.setStatusBarColor needs API 21; the color is resolved from the resource id
            // held in systemBarColor, app_btn_color by default.
            getWindow().setStatusBarColor(getResources().getColor(systemBarColor));
        }
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the manager's stack before the framework teardown runs.
        MLAppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }

    /** 是否着色状态栏，在 super.onCreate 之前调用 */
    public void setSystemBar(boolean systemBar) {
        this.systemBar = systemBar;
    }

    /** 状态栏颜色资源，在 super.onCreate 之前调用 */
    public void setSystemBarColor(int colorRes) {
        this.systemBarColor = colorRes;
    }

    public Activity getAty() {
        return this;
    }

    /** startAct 传入的数据 */
    public Object getIntentData() {
        // Returns null when the activity was started with null data, because
        // MLAppManager.startActivity then puts no "data" extra at all.
        return getIntent().getSerializableExtra("data");
    }

    public void startAct(Activity aty, Class<?> cls) {
        // -1 means no result is awaited; MLAppManager uses plain startActivity for any negative
        // code.
        startAct(aty, cls, null, -1);
    }

    public void startAct(Activity aty, Class<?> cls, Object data) {
        startAct(aty, cls, data, -1);
    }

    public void startAct(Activity aty, Class<?> cls, Object data, int requestCode) {
        // data must be Serializable or null, since MLAppManager casts it before putting it in the
        // intent.
        MLAppManager.startActivity(aty, cls, data, requestCode);
    }

    public void loadData(Context context, MLHttpRequestMessage message, IHttpResultSuccess success) {
        loadData(context, null, message, success, null);
    }

    public void loadData(Context context, MLHttpRequestMessage message, IHttpResultSuccess success, IHttpResultError error) {
        loadData(context, null, message, success, error);
    }

    /**
     * @param progressMsg null 不显示进度框，"" 默认进度框，其它为进度框文字
     */
    public void loadData(Context context, Object progressMsg, MLHttpRequestMessage message, IHttpResultSuccess success) {
        loadData(context, progressMsg, message, success, null);
    }

    /**
     * Static so BaseFragment can reuse it; both callbacks are stored on the message, replacing any
     * set before (a null error included), and then MLHttpRequestUtils runs the request, with
     * progressMsg deciding the progress dialog.
     */
    public static void loadData(Context context, Object progressMsg, MLHttpRequestMessage message, IHttpResultSuccess success, IHttpResultError error) {
        message.setHttpResultSuccess(success);
        message.setHttpResultError(error);
        MLHttpRequestUtils.loadData(context, progressMsg, message);
    }

    public void showMessage(String message) {
        MLToastUtils.showMessage(this, message);
    }

    public void showMessage(Context context, String message) {
        MLToastUtils.showMessage(context, message);
    }

    public void showMessage(Context context, int resId) {
        MLToastUtils.showMessage(context, context.getString(resId));
    }

    public <T> Observable.Transformer<T, T> applySchedulers() {
        // Use with compose(): upstream work subscribes on the io scheduler and items are delivered
        // on the Android main thread.
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
