/*
 * Connects MePhoneRecordActivity's bound fields to views in the layout. The constructor finds the
 * required RecyclerView and SwipyRefreshLayout by id and assigns them to the target activity.
 * unbind sets those fields and the stored target back to null.
 */
package com.ixvatro.xzauto.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.xzauto.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class MePhoneRecordActivity_ViewBinding<T extends MePhoneRecordActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MePhoneRecordActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.me_phone_record_rv_list, "field 'rvList'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.me_phone_record_refresh, "field 'mRefresh'", SwipyRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvList = null;
        target.mRefresh = null;

        // Clearing target here is what makes any later unbind call fail the check above.
        this.target = null;
    }
}
