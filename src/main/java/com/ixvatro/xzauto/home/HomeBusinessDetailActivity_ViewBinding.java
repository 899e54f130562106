/*
 * Connects HomeBusinessDetailActivity's views to its fields and sends clicks on six views to its
 * OnClick method. On unbind, it clears those fields and removes the listeners. Two of the
 * clickable views, the phone text and the collect button, are also activity fields. The other four
 * are held only here, so unbind can detach their listeners. The constructor must run before
 * unbind, and unbind works only once.
 */
package com.ixvatro.xzauto.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ml.base.widget.sample.MLScrollGridView;

import com.ixvatro.xzauto.R;

import net.cpacm.library.BannerLayout;
import net.cpacm.library.indicator.ViewpagerIndicator.CirclePageIndicator;

public class HomeBusinessDetailActivity_ViewBinding<T extends HomeBusinessDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept so unbind can remove its listener. Without that, the views would
   * keep listeners that refer to target.
   */
  private View phoneView;
  private View collectView;
  private View shareView;
  private View detailView;
  private View moreView;
  private View keyView;

  @UiThread
  public HomeBusinessDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.home_business_detail_banner, "field 'mBanner'", BannerLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'mIndicator'", CirclePageIndicator.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.home_business_detail_tv_title, "field 'tvTitle'", TextView.class);
    target.rbStar = Utils.findRequiredViewAsType(source, R.id.home_business_detail_rb_star, "field 'rbStar'", RatingBar.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.home_business_detail_tv_grade, "field 'tvGrade'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.home_business_detail_tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.home_business_detail_tv_address, "field 'tvAddress'", TextView.class);
    // The phone view is looked up once and serves both as a field and as a click source. castView
    // checks that it is a TextView.
    View view = Utils.findRequiredView(source, R.id.home_business_detail_tv_phone, "field 'tvPhone' and method 'OnClick'");
    target.tvPhone = Utils.castView(view, R.id.home_business_detail_tv_phone, "field 'tvPhone'", TextView.class);
    phoneView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after the previous one, so a
    // quick double tap runs OnClick once. This matters for the collect toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners forward to the same method, which chooses its action by the clicked
        // view's id.
        target.OnClick(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.home_business_detail_tv_count, "field 'tvCount'", TextView.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.home_business_detail_tv_main, "field 'tvMain'", TextView.class);
    target.tvSideline = Utils.findRequiredViewAsType(source, R.id.home_business_detail_tv_sideline, "field 'tvSideline'", TextView.class);
    target.gvInfo = Utils.findRequiredViewAsType(source, R.id.home_business_detail_gv_info, "field 'gvInfo'", MLScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.home_business_detail_iv_collect, "field 'ivCollect' and method 'OnClick'");
    target.ivCollect = Utils.castView(view, R.id.home_business_detail_iv_collect, "field 'ivCollect'", ImageButton.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views with no field are still required: a missing share view raises an exception here, just
    // as a missing field view would.
    view = Utils.findRequiredView(source, R.id.home_business_detail_iv_share, "method 'OnClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_business_detail_tv_detail, "method 'OnClick'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_business_detail_tv_more, "method 'OnClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_business_detail_tv_key, "method 'OnClick'");
    keyView = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding the views after unbind.
    target.mBanner = null;
    target.mIndicator = null;
    target.tvTitle = null;
    target.rbStar = null;
    target.tvGrade = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvCount = null;
    target.tvMain = null;
    target.tvSideline = null;
    target.gvInfo = null;
    target.ivCollect = null;

    // Detaching each listener before dropping the reference stops the views from calling OnClick
    // after unbind.
    phoneView.setOnClickListener(null);
    phoneView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    keyView.setOnClickListener(null);
    keyView = null;

    this.target = null;
  }
}
