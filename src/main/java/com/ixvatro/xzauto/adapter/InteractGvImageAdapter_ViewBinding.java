/*
 * Sets the adapter's ivImage from a cell view when built and clears it in unbind, after which the
 * binding cannot be used again.
 */
package com.ixvatro.xzauto.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.xzauto.R;

/**
 * Binds the image of one grid cell; called again for every cell.
 */
public class InteractGvImageAdapter_ViewBinding<T extends InteractGvImageAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public InteractGvImageAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or not an ImageView, naming the field in the error message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_interact_gv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImage = null;

    this.target = null;
  }
}
