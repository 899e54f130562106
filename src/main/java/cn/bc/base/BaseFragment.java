/*
 * Base for fragments with the same helpers as BaseActivity: starting activities with a
 * serializable "data" extra, sending requests through the static BaseActivity.loadData, toasts,
 * and the same io-to-main-thread Rx transformer.
 */
package cn.bc.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.bc.http.IHttpResultError;
import cn.bc.http.IHttpResultSuccess;
import cn.bc.http.MLHttpRequestMessage;
import cn.ml.base.utils.MLToastUtils;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.Serializable;

/**
 * 所有 Fragment 的基类
 */
public class BaseFragment extends Fragment {

    public Fragment getFragment() {
        return this;
    }

    public void startAct(Fragment fragment, Class<?> cls) {
        startAct(fragment, cls, null, -1);
    }

    public void startAct(Fragment fragment, Class<?> cls, Object data) {
        startAct(fragment, cls, data, -1);
    }

    /** 有 requestCode 时由 fragment 启动，结果回到它的 onActivityResult */
    public void startAct(Fragment fragment, Class<?> cls, Object data, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), cls);
        // Unlike MLAppManager.startActivity, the extra is put even when data is null; non-null
        // data must be Serializable or this cast throws ClassCastException.
        intent.putExtra("data", (Serializable) data);
        // Any negative requestCode, such as the -1 the shorter overloads pass, starts without
        // waiting for a result.
        if (requestCode >= 0) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivity(intent);
        }
    }

    public void loadData(Context context, MLHttpRequestMessage message, IHttpResultSuccess success) {
        // Delegates to the static BaseActivity.loadData, which stores the callbacks on the
        // message; here there is no progress dialog and no error callback.
        BaseActivity.loadData(context, null, message, success, null);
    }

    public void loadData(Context context, Object progressMsg, MLHttpRequestMessage message, IHttpResultSuccess success) {
        BaseActivity.loadData(context, progressMsg, message, success, null);
    }

    public void loadData(Context context, Object progressMsg, MLHttpRequestMessage message, IHttpResultSuccess success, IHttpResultError error) {
        BaseActivity.loadData(context, progressMsg, message, success, error);
    }

    public void showMessage(String message) {
        // Uses the host activity as the context, which is null before the fragment is attached or
        // after it is detached.
        MLToastUtils.showMessage(getActivity(), message);
    }

    public void showMessage(Context context, String message) {
        MLToastUtils.showMessage(context, message);
    }

    public <T> Observable.Transformer<T, T> applySchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
