/*
 * Wires MeSettingModifyPhoneSuccessActivity to its layout: the constructor looks up the
 * current-number TextView and the confirm button in source and routes button clicks to sure(), and
 * unbind() undoes all of it once.
 */
package com.ixvatro.xzauto.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.xzauto.R;

public class MeSettingModifyPhoneSuccessActivity_ViewBinding<T extends MeSettingModifyPhoneSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener from the confirm button.
   */
  private View view2131493177;

  @UiThread
  public MeSettingModifyPhoneSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.modify_phone_tv_current, "field 'tvCurrent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modify_phone_btn_sure, "method 'sure'");
    view2131493177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCurrent = null;

    view2131493177.setOnClickListener(null);
    view2131493177 = null;

    this.target = null;
  }
}
