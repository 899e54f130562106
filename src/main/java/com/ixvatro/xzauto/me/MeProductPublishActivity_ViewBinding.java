/*
 * Connects MeProductPublishActivity's rvList and mRefresh fields and its add handler to the
 * inflated layout, then undoes that. The constructor looks the views up in source and routes
 * add-button clicks to target.add(). unbind nulls the fields, detaches the listener and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.ixvatro.xzauto.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.xzauto.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class MeProductPublishActivity_ViewBinding<T extends MeProductPublishActivity> implements Unbinder {
    protected T target;

    private View addView;

    @UiThread
    public MeProductPublishActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.me_product_publish_rv_list, "field 'rvList'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.me_product_publish_refresh, "field 'mRefresh'", SwipyRefreshLayout.class);
        addView = Utils.findRequiredView(source, R.id.me_product_publish_iv_add, "method 'add'");
        // ButterKnife's debouncing listener filters out rapid repeat taps before calling add.
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target marks this binding as already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvList = null;
        target.mRefresh = null;

        addView.setOnClickListener(null);
        addView = null;

        this.target = null;
    }
}
