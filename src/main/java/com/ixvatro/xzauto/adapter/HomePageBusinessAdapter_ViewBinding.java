/*
 * Connects the home page business row views to the adapter's fields and disconnects them again.
 * The constructor finds each view by id in the given source view and assigns it to the matching
 * field of target, and it throws if a view is missing or has another type. unbind sets all six
 * fields and the stored target to null.
 */
package com.ixvatro.xzauto.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ml.base.widget.roundedimageview.RoundedImageView;

import com.ixvatro.xzauto.R;

public class HomePageBusinessAdapter_ViewBinding<T extends HomePageBusinessAdapter> implements Unbinder {
  protected T target;

  /**
   * Annotated for the UI thread; target is kept so that unbind can later clear the same object's
   * fields.
   */
  @UiThread
  public HomePageBusinessAdapter_ViewBinding(T target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_home_business_iv_image, "field 'ivImage'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_home_business_tv_title, "field 'tvTitle'", TextView.class);
    target.rbStar = Utils.findRequiredViewAsType(source, R.id.item_home_business_rb_star, "field 'rbStar'", RatingBar.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.item_home_business_tv_star, "field 'tvStar'", TextView.class);
    target.tvSideline = Utils.findRequiredViewAsType(source, R.id.item_home_business_tv_sideline, "field 'tvSideline'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.item_home_business_tv_contact, "field 'tvContact'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImage = null;
    target.tvTitle = null;
    target.rbStar = null;
    target.tvStar = null;
    target.tvSideline = null;
    target.tvContact = null;

    this.target = null;
  }
}
