/*
 * Fills the adapter's ivImage and tvName fields from a cell view when built, and unbind sets them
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
 * Binds the picture and name of one business-picture cell; called again for every row.
 */
public class HomeBusinessDetailInfoAdapter_ViewBinding<T extends HomeBusinessDetailInfoAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public HomeBusinessDetailInfoAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or of another type; the quoted field name
    // goes into that error message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_home_business_detail_iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_home_business_detail_tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImage = null;
    target.tvName = null;

    this.target = null;
  }
}
