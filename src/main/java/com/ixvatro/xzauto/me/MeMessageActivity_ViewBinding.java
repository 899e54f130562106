/*
 * Binds MeMessageActivity's refresh layout and list fields from a view by id, and clears them
 * again on unbind.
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

public class MeMessageActivity_ViewBinding<T extends MeMessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MeMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or has the wrong type; the quoted field name labels
    // that error.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.me_message_refresh, "field 'mRefresh'", SwipyRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.me_message_rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefresh = null;
    target.rvList = null;

    this.target = null;
  }
}
