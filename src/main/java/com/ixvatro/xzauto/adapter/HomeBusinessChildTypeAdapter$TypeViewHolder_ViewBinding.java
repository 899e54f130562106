/*
 * Connects a type-list row's views to its holder's fields and later disconnects them: the
 * constructor looks each view up by id and stores it in the matching field, and unbind clears
 * those fields and the target.
 */
package com.ixvatro.xzauto.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.xzauto.R;

public class HomeBusinessChildTypeAdapter$TypeViewHolder_ViewBinding<T extends HomeBusinessChildTypeAdapter.TypeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeBusinessChildTypeAdapter$TypeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row lacks a view with that id or the view has another type, and
    // the quoted field name goes into the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_home_business_child_type_tv_name, "field 'tvName'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.item_home_business_child_type_tv_index, "field 'tvIndex'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item_home_business_child_type_item, "field 'item'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_home_business_child_type_iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding object can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvIndex = null;
    target.item = null;
    target.ivImage = null;

    this.target = null;
  }
}
