/*
 * Looks up the detail screen's banner, page indicator, text views and collect button inside a
 * source view, stores each in the target activity's fields, and routes collect-button clicks to
 * target.OnClick. unbind reverses the constructor: it nulls every field the constructor set,
 * detaches the click listener and drops the target. A second unbind call throws.
 */
package com.ixvatro.xzauto.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.xzauto.R;

import net.cpacm.library.BannerLayout;
import net.cpacm.library.indicator.ViewpagerIndicator.CirclePageIndicator;

public class HomeBusinessSecondDetailActivity_ViewBinding<T extends HomeBusinessSecondDetailActivity> implements Unbinder {
  /**
   * Held from construction until unbind; null here marks the bindings as already cleared.
   */
  protected T target;

  private View ivCollectView; //二手收藏按钮

  @UiThread
  public HomeBusinessSecondDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.home_business_second_banner, "field 'mBanner'", BannerLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'mIndicator'", CirclePageIndicator.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.home_business_second_tv_title, "field 'tvTitle'", TextView.class);
    target.tvOriginal = Utils.findRequiredViewAsType(source, R.id.home_business_second_tv_original, "field 'tvOriginal'", TextView.class);
    target.tvNow = Utils.findRequiredViewAsType(source, R.id.home_business_second_tv_now, "field 'tvNow'", TextView.class);
    target.tvCreated = Utils.findRequiredViewAsType(source, R.id.home_business_second_tv_created, "field 'tvCreated'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.home_business_second_tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.home_business_second_tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.home_business_second_tv_phone, "field 'tvPhone'", TextView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.home_business_second_tv_apply, "field 'tvApply'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.home_business_second_tv_desc, "field 'tvDesc'", TextView.class);
    // The button is found once and shared by the field and the click handler, so its error text
    // names both.
    View view = Utils.findRequiredView(source, R.id.home_business_second_iv_collect, "field 'ivCollect' and method 'OnClick'");
    target.ivCollect = Utils.castView(view, R.id.home_business_second_iv_collect, "field 'ivCollect'", ImageButton.class);
    // Kept apart from target.ivCollect so unbind can still reach the button after nulling the
    // activity's field.
    ivCollectView = view;
    // The debouncing listener swallows rapid repeat clicks, so OnClick runs once per burst.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBanner = null;
    target.mIndicator = null;
    target.tvTitle = null;
    target.tvOriginal = null;
    target.tvNow = null;
    target.tvCreated = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvApply = null;
    target.tvDesc = null;
    target.ivCollect = null;

    // The anonymous listener captures target, so removing it stops the button from keeping the
    // activity reachable.
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;

    // Cleared last, so a repeated unbind fails the null check above.
    this.target = null;
  }
}
