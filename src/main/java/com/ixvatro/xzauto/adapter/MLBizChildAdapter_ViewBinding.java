/*
 * Links MLBizChildAdapter's name text and head image fields to views in a row, and nulls them
 * again on unbind. A new instance is made each time the adapter binds a row.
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

public class MLBizChildAdapter_ViewBinding<T extends MLBizChildAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public MLBizChildAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the row lacks the id or the view has the
    // wrong type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.logo_tv, "field 'tvName'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.car_iv_head, "field 'ivImage'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.ivImage = null;

    this.target = null;
  }
}
