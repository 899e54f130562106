/*
 * Binds the "me" tab from the fragment's view. The avatar, name label and marker view go into the
 * fragment's fields, and eight views, the avatar among them, get a debounced handler that forwards
 * the tapped view to the fragment's OnClick. The fragment tells taps apart only by the view it
 * receives. Unbind nulls the three fields, removes every listener and then clears target, so it
 * can run once per binding.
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
 * Binds the avatar, name and message marker of the "me" tab and sends its buttons to OnClick;
 * the avatar is both a field and a click target.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  /**
   * There is one reference per clicked view, needed only to clear its listener in unbind.
   * ivAvatarView duplicates target.ivAvatar so that clearing the field first does not lose the
   * view.
   */
  private View ivMessageView;

  private View ivAvatarView;

  private View btnReleaseView;

  private View btnCollectView;

  private View btnRecordView;

  private View btnContactView;

  private View btnUserView;

  private View btnSettingView;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The avatar is both a field and a click target. findRequiredView fetches it once, castView
    // checks that it is a CircleImageView, and the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.me_iv_avatar, "field 'ivAvatar' and method 'OnClick'");
    target.ivAvatar = Utils.castView(view, R.id.me_iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.me_tv_name, "field 'tvName'", TextView.class);
    // The marker is taken as a plain View with no type check, so any view class with this id is
    // accepted.
    target.mMarker = Utils.findRequiredView(source, R.id.me_view_marker, "field 'mMarker'");
    // From here on the views are click targets only and leave no field in the fragment.
    view = Utils.findRequiredView(source, R.id.me_iv_message, "method 'OnClick'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_release, "method 'OnClick'");
    btnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_collect, "method 'OnClick'");
    btnCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_record, "method 'OnClick'");
    btnRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_contact, "method 'OnClick'");
    btnContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_user, "method 'OnClick'");
    btnUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_setting, "method 'OnClick'");
    btnSettingView = view;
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
    // Calling unbind twice fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvName = null;
    target.mMarker = null;

    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    // This is cleared through the kept reference, since target.ivAvatar was already nulled above.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
    btnCollectView.setOnClickListener(null);
    btnCollectView = null;
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
    btnContactView.setOnClickListener(null);
    btnContactView = null;
    btnUserView.setOnClickListener(null);
    btnUserView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;

    this.target = null;
  }
}
