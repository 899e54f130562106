/*
 * Connects an InteractAdapter's annotated view fields to the views of one row: the constructor
 * looks up each view by id under the given source view and stores it in the target's field, and
 * unbind clears those fields and the stored target. A view missing from the layout or of the wrong
 * type makes its lookup throw, and unbind may run only once per instance.
 */
package com.ixvatro.xzauto.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ml.base.widget.sample.MLNoScrollListView;
import cn.ml.base.widget.sample.MLScrollGridView;

import com.ixvatro.xzauto.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InteractAdapter_ViewBinding<T extends InteractAdapter> implements Unbinder {
  /**
   * Kept so unbind can reach the fields it filled; null after unbind.
   */
  protected T target;

  @UiThread
  public InteractAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches only below source, so the fields end up holding the views of whichever
    // row was passed in; the text in quotes names the field in the error if the lookup fails.
    target.gvImage = Utils.findRequiredViewAsType(source, R.id.item_interact_gv_image, "field 'gvImage'", MLScrollGridView.class);
    target.lvComment = Utils.findRequiredViewAsType(source, R.id.item_interact_lv_comment, "field 'lvComment'", MLNoScrollListView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_interact_iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_interact_tv_content, "field 'tvContent'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_interact_tv_name, "field 'tvName'", TextView.class);
    target.tvCreated = Utils.findRequiredViewAsType(source, R.id.item_interact_tv_created, "field 'tvCreated'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.item_interact_tv_collect, "field 'tvCollect'", TextView.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.item_interact_tv_report, "field 'tvReport'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.item_interact_tv_praise, "field 'tvPraise'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.item_interact_tv_comment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same instance throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvImage = null;
    target.lvComment = null;
    target.ivAvatar = null;
    target.tvContent = null;
    target.tvName = null;
    target.tvCreated = null;
    target.tvCollect = null;
    target.tvReport = null;
    target.tvPraise = null;
    target.tvComment = null;

    // Dropping the target last marks this binding as cleared for the check above.
    this.target = null;
  }
}
