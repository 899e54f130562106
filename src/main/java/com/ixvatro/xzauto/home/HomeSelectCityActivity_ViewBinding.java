/*
 * Binds the city list and letter side bar of the city picker to its fields by id. unbind nulls
 * both fields and the target, so calling it twice throws IllegalStateException.
 */
package com.ixvatro.xzauto.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bc.widget.SideBar;

import com.ixvatro.xzauto.R;

public class HomeSelectCityActivity_ViewBinding<T extends HomeSelectCityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeSelectCityActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvCity = Utils.findRequiredViewAsType(source, R.id.home_select_city_rv_city, "field 'rvCity'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared last, which makes this the guard against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCity = null;
    target.mSideBar = null;

    this.target = null;
  }
}
