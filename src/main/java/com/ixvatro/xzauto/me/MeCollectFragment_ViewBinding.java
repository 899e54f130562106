/*
 * Binds the fragment's refresh layout and list from a root view and clears them on unbind. Each
 * field is found with findRequiredViewAsType, which fails when the id is absent or has another
 * type. unbind nulls both fields and then the target, so calling it twice throws
 * IllegalStateException.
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

/**
 * MeCollectFragment_ViewBinding.java
 */

public class MeCollectFragment_ViewBinding<T extends MeCollectFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MeCollectFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.me_collect_refresh, "field 'mRefresh'", SwipyRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.me_collect_rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRefresh = null;
        target.rvList = null;

        this.target = null;
    }
}
