/*
 * Binds the search activity's text field, list and refresh layout to its fields by id, with no
 * click handlers. unbind nulls those fields and then the target, so a second call throws
 * IllegalStateException.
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

public class HomePageSearchActivity_ViewBinding<T extends HomePageSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomePageSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.home_search_list_et_search, "field 'etSearch'", EditText.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.home_search_list_lv_list, "field 'lvList'", ListView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.home_search_list_refresh, "field 'mRefresh'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.lvList = null;
    target.mRefresh = null;

    this.target = null;
  }
}
