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

    target.mtv = Utils.findRequiredViewAsType(source, R.id.logo_tv, "field 'mtv'", TextView.class);
    target.miv = Utils.findRequiredViewAsType(source, R.id.car_iv_head, "field 'miv'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtv = null;
    target.miv = null;

    this.target = null;
  }
}
