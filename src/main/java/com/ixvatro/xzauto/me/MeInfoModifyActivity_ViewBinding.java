/*
 * Finds the edit box on the info-editing screen for the activity's etContent field and makes the
 * confirm button call the activity's confirm method. Unbind undoes both.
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

/**
 * Binds the input field and wires the confirm button to confirm().
 */
public class MeInfoModifyActivity_ViewBinding<T extends MeInfoModifyActivity> implements Unbinder {
  protected T target;

  private View btnConfirmView;

  @UiThread
  public MeInfoModifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.me_info_modify_et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.me_info_modify_btn_confirm, "method 'confirm'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // confirm() takes no argument, so the tapped view is not passed on.
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;

    // Detaching the listener stops later taps from reaching the activity after its field is gone.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    this.target = null;
  }
}
