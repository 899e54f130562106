/*
 * Connects the three view fields of HomeBusinessListActivity to the views with matching ids under
 * a given root, and sets them back to null on unbind. Each lookup requires the view to exist with
 * the expected type. After one unbind the binding is spent, and a second call throws.
 */
package com.ixvatro.xzauto.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.xzauto.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * 车市列表
 *
 */

public class HomeBusinessListActivity_ViewBinding<T extends HomeBusinessListActivity> implements Unbinder {
  /**
   * Holds the target activity until unbind. Null afterwards, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public HomeBusinessListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description is only used in the error reported when the view is missing or
    // has the wrong type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.home_business_list_et_search, "field 'etSearch'", EditText.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.home_business_list_lv_list, "field 'lvList'", ListView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.home_business_list_refresh, "field 'mRefresh'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.lvList = null;
    target.mRefresh = null;

    // Dropping the target releases this object's reference to the activity.
    this.target = null;
  }
}
