/*
 * Binds the settings screen. The cache-size and version labels go into the activity's fields, and
 * seven rows, the cache row included, each get a debounced listener that passes the tapped view to
 * the activity's OnClick. The labels themselves are not click targets. Unbind clears the two
 * fields, detaches the seven listeners and clears target, so it works once per binding.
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

/**
 * Binds the cache-size and version labels and sends the seven setting rows to OnClick.
 */
public class MeSettingActivity_ViewBinding<T extends MeSettingActivity> implements Unbinder {
  protected T target;

  private View btnPhoneView;

  private View btnPasswordView;

  /**
   * The cache row reference is kept, like the button references, only so unbind can detach its
   * listener.
   */
  private View llCleanView;

  private View btnAboutView;

  private View btnFeedbackView;

  private View btnExitView;

  private View btnShareView;

  @UiThread
  public MeSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both labels are checked to be TextView instances. A missing id or another view class throws
    // an IllegalStateException naming the field.
    target.tvClean = Utils.findRequiredViewAsType(source, R.id.me_setting_tv_clean, "field 'tvClean'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.me_setting_tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.me_setting_btn_phone, "method 'OnClick'");
    btnPhoneView = view;
    // All listeners here share DebouncingOnClickListener's static enabled flag. After one tap,
    // every other row ignores taps until the main thread runs the posted re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting_btn_password, "method 'OnClick'");
    btnPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The cache click target is this row view, which is a different view from the tvClean label
    // bound above.
    view = Utils.findRequiredView(source, R.id.me_setting_ll_clean, "method 'OnClick'");
    llCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting_btn_about, "method 'OnClick'");
    btnAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting_btn_feedback, "method 'OnClick'");
    btnFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting_btn_exit, "method 'OnClick'");
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting_btn_share, "method 'OnClick'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvClean = null;
    target.tvVersion = null;

    // The listeners go before the references, so no row can call OnClick on an activity whose
    // label fields are already null.
    btnPhoneView.setOnClickListener(null);
    btnPhoneView = null;
    btnPasswordView.setOnClickListener(null);
    btnPasswordView = null;
    llCleanView.setOnClickListener(null);
    llCleanView = null;
    btnAboutView.setOnClickListener(null);
    btnAboutView = null;
    btnFeedbackView.setOnClickListener(null);
    btnFeedbackView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;

    this.target = null;
  }
}
