/*
 * Attaches one click handler to each of the three photo-source buttons found in the dialog's view
 * and routes all of them to the dialog's OnClick, which tells them apart by the view passed in.
 * Unbind detaches the handlers and drops the references, and no dialog fields are written.
 */
package com.ixvatro.xzauto.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.xzauto.R;

/**
 * Wires the three photo-source buttons to OnClick; the dialog has no bound fields.
 */
public class PhotoSelectDialog_ViewBinding<T extends PhotoSelectDialog> implements Unbinder {
  protected T target;

  /**
   * The three button views are kept only so unbind can remove their listeners.
   */
  private View btnCancelView;

  private View btnTakeView;

  private View btnImageView;

  @UiThread
  public PhotoSelectDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.photo_select_btn_cancel, "method 'OnClick'");
    btnCancelView = view;
    // DebouncingOnClickListener shares one static on/off flag across all its instances and
    // re-enables it through a post to the main thread. A second tap on any bound button before
    // that post runs is therefore dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_select_btn_take, "method 'OnClick'");
    btnTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_select_btn_image, "method 'OnClick'");
    btnImageView = view;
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

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnTakeView.setOnClickListener(null);
    btnTakeView = null;
    btnImageView.setOnClickListener(null);
    btnImageView = null;

    this.target = null;
  }
}
