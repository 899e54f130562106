/*
 * Binds the profile screen. Five views holding the avatar, name, phone, area and address go into
 * the activity's fields by resource name. Seven more views are found by raw numeric id, and each
 * sends the tapped view to the activity's OnClick. Unbind clears the fields, removes all seven
 * listeners and clears target, after which another unbind throws.
 */
package com.ixvatro.xzauto.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import com.ixvatro.xzauto.R;

/**
 * Binds the profile views. The click ids are the raw numbers of the activity's @OnClick, as
 * written there; the layout's ids are pinned to these values.
 */
public class MeInfoActivity_ViewBinding<T extends MeInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Each field is named after the numeric id it was looked up with and exists only so unbind can
   * remove that view's listener.
   */
  private View view2131493111;

  private View view2131493110;

  private View view2131493112;

  private View view2131493114;

  private View view2131493116;

  private View view2131493118;

  private View view2131493120;

  @UiThread
  public MeInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The five display fields are found and type-checked first. A missing id, or a view that is
    // not the expected class, throws an IllegalStateException naming the field.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.me_info_iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.me_info_tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.me_info_tv_phone, "field 'tvPhone'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.me_info_tv_area, "field 'tvArea'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.me_info_tv_address, "field 'tvAddress'", TextView.class);
    // A raw number bypasses R.id, so this lookup depends on the layout's ids keeping exactly these
    // values. If no view in source carries the number, findRequiredView throws at bind time.
    view = Utils.findRequiredView(source, 2131493111, "method 'OnClick'");
    view2131493111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These are looked up out of numeric order. The order does not matter, because each view gets
    // its own listener and its own kept reference.
    view = Utils.findRequiredView(source, 2131493110, "method 'OnClick'");
    view2131493110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131493112, "method 'OnClick'");
    view2131493112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131493114, "method 'OnClick'");
    view2131493114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131493116, "method 'OnClick'");
    view2131493116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131493118, "method 'OnClick'");
    view2131493118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131493120, "method 'OnClick'");
    view2131493120 = view;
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
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvArea = null;
    target.tvAddress = null;

    // Each listener is removed before its reference is dropped; otherwise the view would keep
    // calling into the activity after unbind.
    view2131493111.setOnClickListener(null);
    view2131493111 = null;
    view2131493110.setOnClickListener(null);
    view2131493110 = null;
    view2131493112.setOnClickListener(null);
    view2131493112 = null;
    view2131493114.setOnClickListener(null);
    view2131493114 = null;
    view2131493116.setOnClickListener(null);
    view2131493116 = null;
    view2131493118.setOnClickListener(null);
    view2131493118 = null;
    view2131493120.setOnClickListener(null);
    view2131493120 = null;

    this.target = null;
  }
}
