/*
 * Binds the fragment's refresh layout and list fields by view id, and unbind clears them and the
 * target reference.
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

public class MeFeedbackMeFragment_ViewBinding<T extends MeFeedbackMeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MeFeedbackMeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.me_feedback_refresh, "field 'mRefresh'", SwipyRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.me_feedback_rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefresh = null;
    target.rvList = null;

    this.target = null;
  }
}
