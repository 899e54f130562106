/*
 * Finds the header views of the interaction list inside the given source view and writes the three
 * counter labels and the avatar into the fragment's fields. It also hooks the counters and the
 * publish button to the fragment's single onClick, which receives the tapped view. Each counter is
 * looked up once and then used both as a field and as a click target. Unbind reverses both halves
 * and may run only once.
 */
package com.ixvatro.xzauto.interact;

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
 * Binds against the list header view: the three counters (also click targets), the avatar, and
 * the publish button, all sent to onClick.
 */
public class InteractFragment_ViewBinding<T extends InteractFragment> implements Unbinder {
  protected T target;

  /**
   * These views are kept solely so unbind can detach their listeners; btnPublishView has no
   * matching fragment field.
   */
  private View tvPublishView;

  private View tvAboutView;

  private View tvCollectView;

  private View btnPublishView;

  @UiThread
  public InteractFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.interact_tv_publish, "field 'tvPublish' and method 'onClick'");
    // castView checks the found view's type. A view of another class makes it throw an
    // IllegalStateException naming the field, instead of failing later with a ClassCastException.
    target.tvPublish = Utils.castView(view, R.id.interact_tv_publish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interact_tv_about, "field 'tvAbout' and method 'onClick'");
    target.tvAbout = Utils.castView(view, R.id.interact_tv_about, "field 'tvAbout'", TextView.class);
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interact_tv_collect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.interact_tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The avatar is bound as a field only and gets no click handler here.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.interact_iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.interact_btn_publish, "method 'onClick'");
    btnPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here instead of touching
    // cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPublish = null;
    target.tvAbout = null;
    target.tvCollect = null;
    target.ivAvatar = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment after unbind.
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    btnPublishView.setOnClickListener(null);
    btnPublishView = null;

    this.target = null;
  }
}
