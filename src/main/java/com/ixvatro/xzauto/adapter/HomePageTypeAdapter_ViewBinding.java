/*
 * Fills the adapter's tvName and ivImage fields from a cell view when built, and unbind sets them
 * back to null so the views are released.
 */
package com.ixvatro.xzauto.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.xzauto.R;

/**
 * Binds the name and icon of one home-page type cell; called again for every cell.
 */
public class HomePageTypeAdapter_ViewBinding<T extends HomePageTypeAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public HomePageTypeAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or of another type; the quoted field name
    // goes into that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_home_type_tv_name, "field 'tvName'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_home_type_iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.ivImage = null;

    this.target = null;
  }
}
