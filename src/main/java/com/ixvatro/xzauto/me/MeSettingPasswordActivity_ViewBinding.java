/*
 * Connects MeSettingPasswordActivity to its layout: the constructor assigns the old, new and
 * confirm EditText fields from source and sends confirm-button clicks to confirm(), while unbind()
 * clears those fields, the listener and the target.
 */
package com.ixvatro.xzauto.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.xzauto.R;

public class MeSettingPasswordActivity_ViewBinding<T extends MeSettingPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind() can detach the listener from the confirm button after the lookup.
   */
  private View view2131493182;

  @UiThread
  public MeSettingPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etNew = Utils.findRequiredViewAsType(source, R.id.me_setting_password_et_new, "field 'etNew'", EditText.class);
    target.etOld = Utils.findRequiredViewAsType(source, R.id.me_setting_password_et_old, "field 'etOld'", EditText.class);
    target.etConfirm = Utils.findRequiredViewAsType(source, R.id.me_setting_password_et_confirm, "field 'etConfirm'", EditText.class);
    // findRequiredView fails at bind time if the layout lacks this id, naming the method 'confirm'
    // in the error.
    view = Utils.findRequiredView(source, R.id.me_setting_password_btn_confirm, "method 'confirm'");
    view2131493182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target is nulled last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNew = null;
    target.etOld = null;
    target.etConfirm = null;

    view2131493182.setOnClickListener(null);
    view2131493182 = null;

    this.target = null;
  }
}
