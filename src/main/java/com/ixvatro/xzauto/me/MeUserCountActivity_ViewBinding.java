/*
 * Connects MeUserCountActivity to its layout: the constructor looks up the search box, refresh
 * layout, list and count label in source and assigns them to the activity's fields, and unbind()
 * sets them back to null.
 */
package com.ixvatro.xzauto.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.xzauto.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class MeUserCountActivity_ViewBinding<T extends MeUserCountActivity> implements Unbinder {
  protected T target;

  /**
   * No click handlers are bound here, so there is no stored view or listener to detach in
   * unbind().
   */
  @UiThread
  public MeUserCountActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.me_user_count_et_key, "field 'etSearch'", EditText.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.me_user_count_refresh, "field 'mRefresh'", SwipyRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.me_user_count_rv_list, "field 'rvList'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.me_user_count_tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, since target is cleared last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.mRefresh = null;
    target.rvList = null;
    target.tvCount = null;

    this.target = null;
  }
}
