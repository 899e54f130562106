/*
 * Connects MePhoneRecordDetailActivity's bound fields to views in the layout. The constructor
 * looks up the RecyclerView, title TextView and SwipyRefreshLayout by id and assigns them to the
 * target. unbind nulls all three fields and then the stored target.
 */
package com.ixvatro.xzauto.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.xzauto.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class MePhoneRecordDetailActivity_ViewBinding<T extends MePhoneRecordDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MePhoneRecordDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from source or the view has a
        // different type, and the field name is given for that error message.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.me_phone_record_detail_rv_list, "field 'rvList'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.me_phone_record_detail_tv_title, "field 'tvTitle'", TextView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.me_phone_record_detail_refresh, "field 'mRefresh'", SwipyRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind again after a successful unbind throws, since target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvList = null;
        target.tvTitle = null;
        target.mRefresh = null;

        // Drops the reference to the activity, so the binding no longer holds on to it after
        // unbinding.
        this.target = null;
    }
}
