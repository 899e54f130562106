/*
 * Looks up the agreement screen's root layout and its WebView in the given view tree and stores
 * them straight into the activity's fields, then clears them again on unbind. The fields are
 * written directly, so they must stay visible to this package.
 */
package com.ixvatro.xzauto.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.xzauto.R;

/**
 * Binds the root layout and the WebView that shows the agreement.
 */
public class UserAgreementActivity_ViewBinding<T extends UserAgreementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserAgreementActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.activity_user_agreement, "field 'mRoot'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_notice_detail, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRoot = null;
    target.mWebView = null;

    this.target = null;
  }
}
