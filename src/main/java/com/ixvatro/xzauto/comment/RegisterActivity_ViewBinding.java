/*
 * Connects RegisterActivity to its layout. The constructor finds each view by id, assigns it to
 * the activity's fields and attaches click listeners that all forward to the activity's Onclick.
 * unbind reverses this by clearing the fields and the listeners, and it may run only once for each
 * binding.
 */
package com.ixvatro.xzauto.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.xzauto.R;

/**
 * The clickable views are held here so unbind can detach their listeners. The submit and agreement
 * views have no activity field and are kept only here.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View tvAreaView;

  private View tvBelongView;

  private View btnServiceView;

  private View btnSubmitView;

  private View tvAgreementView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, so the layout and the fields must stay
    // in step.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.register_et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.register_et_password, "field 'etPassword'", EditText.class);
    target.etConfirm = Utils.findRequiredViewAsType(source, R.id.register_et_confirm, "field 'etConfirm'", EditText.class);
    target.etAuto = Utils.findRequiredViewAsType(source, R.id.register_et_auto, "field 'etAuto'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_tv_area, "field 'tvArea' and method 'Onclick'");
    target.tvArea = Utils.castView(view, R.id.register_tv_area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    // The debouncing listener ignores a second tap that comes before the first one's reset runs,
    // so a quick double tap calls Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv_belong, "field 'tvBelong' and method 'Onclick'");
    target.tvBelong = Utils.castView(view, R.id.register_tv_belong, "field 'tvBelong'", TextView.class);
    tvBelongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.register_et_address, "field 'etAddress'", EditText.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.register_cb_agreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.register_btn_service, "field 'btnService' and method 'Onclick'");
    target.btnService = Utils.castView(view, R.id.register_btn_service, "field 'btnService'", Button.class);
    btnServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The submit button gets only a listener and no field, because the activity never reads it.
    view = Utils.findRequiredView(source, R.id.register_btn_submit, "method 'Onclick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv_agreement, "method 'Onclick'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etPassword = null;
    target.etConfirm = null;
    target.etAuto = null;
    target.tvArea = null;
    target.tvBelong = null;
    target.etAddress = null;
    target.cbAgreement = null;
    target.btnService = null;

    // Detaching the listeners removes the views' references back to the activity through the
    // anonymous listeners.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvBelongView.setOnClickListener(null);
    tvBelongView = null;
    btnServiceView.setOnClickListener(null);
    btnServiceView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;

    // Clearing target last marks the binding as released for the check at the top of this method.
    this.target = null;
  }
}
