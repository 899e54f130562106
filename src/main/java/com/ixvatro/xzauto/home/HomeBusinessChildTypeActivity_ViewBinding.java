/*
 * Connects the views of a HomeBusinessChildTypeActivity to its fields after its layout is set, and
 * clears those fields again on unbind. The constructor must run before unbind, and unbind may run
 * only once.
 */
package com.ixvatro.xzauto.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bc.widget.SideBar;

import com.ixvatro.xzauto.R;

public class HomeBusinessChildTypeActivity_ViewBinding<T extends HomeBusinessChildTypeActivity> implements Unbinder {
  /**
   * Held until unbind, which then sets it to null to mark that the bindings are cleared.
   */
  protected T target;

  @UiThread
  public HomeBusinessChildTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class; the quoted text
    // names the field in the exception raised when the view is absent or of another type.
    target.rvType = Utils.findRequiredViewAsType(source, R.id.home_business_child_type_rv_list, "field 'rvType'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", SideBar.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.logo_drawer, "field 'mDrawer'", DrawerLayout.class);
    target.lvLogoChild = Utils.findRequiredViewAsType(source, R.id.logo_lv_child, "field 'lvLogoChild'", ListView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.home_business_child_list_et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of quietly doing nothing, because target was set to
    // null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvType = null;
    target.mSideBar = null;
    target.mDrawer = null;
    target.lvLogoChild = null;
    target.etSearch = null;

    this.target = null;
  }
}
