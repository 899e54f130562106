/*
 * Binds ForgetNextActivity's new-password and confirmation fields, and routes clicks on the
 * accomplish button to accomplish. The button view is kept so unbind can remove its listener.
 */
package com.ixvatro.xzauto.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.xzauto.R;

public class ForgetNextActivity_ViewBinding<T extends ForgetNextActivity> implements Unbinder {
  protected T target;

  private View btnAccomplishView;

  @UiThread
  public ForgetNextActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etPsw = Utils.findRequiredViewAsType(source, R.id.forget_et_new_psw, "field 'etPsw'", EditText.class);
    target.etConfirm = Utils.findRequiredViewAsType(source, R.id.forget_et_confirm_psw, "field 'etConfirm'", EditText.class);
    // Only the button is kept here. The two text fields are simply assigned to the activity and
    // cleared directly in unbind.
    View view = Utils.findRequiredView(source, R.id.forget_btn_accomplish, "method 'accomplish'");
    btnAccomplishView = view;
    // The debouncing listener drops a click that follows right after another, so a double tap does
    // not send the reset twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accomplish();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPsw = null;
    target.etConfirm = null;

    // Removing the listener frees the button's reference to the target activity. A second unbind
    // then fails at the null check above.
    btnAccomplishView.setOnClickListener(null);
    btnAccomplishView = null;

    this.target = null;
  }
}
