/*
 * Binds ForgetActivity's phone field, code field and code text view. It routes clicks on the code
 * view and the next button to getForgetCode and next. Both clicked views are kept so unbind can
 * detach their listeners.
 */
package com.ixvatro.xzauto.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.xzauto.R;

public class ForgetActivity_ViewBinding<T extends ForgetActivity> implements Unbinder {
  protected T target;

  private View tvCodeView;

  private View btnNextView;

  @UiThread
  public ForgetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.forget_et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.forget_et_code, "field 'etCode'", EditText.class);
    // One lookup serves both the tvCode field and the click target. castView then checks that the
    // found view really is a TextView.
    View view = Utils.findRequiredView(source, R.id.forget_tv_code, "field 'tvCode' and method 'getForgetCode'");
    target.tvCode = Utils.castView(view, R.id.forget_tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getForgetCode();
      }
    });
    // The next button is only a click target and is never stored on the activity, so this binding
    // keeps the only reference to it.
    view = Utils.findRequiredView(source, R.id.forget_btn_next, "method 'next'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;

    // Detaching the listeners releases the clicked views' references to the target. Fields and
    // kept views are cleared before target, so a second unbind fails at the null check.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
