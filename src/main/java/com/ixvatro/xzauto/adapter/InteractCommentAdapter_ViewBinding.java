/*
 * Connects an InteractCommentAdapter's four annotated text views to the views of one comment row
 * by id, and unbind clears them again. A missing or mistyped view makes its lookup throw, and a
 * second unbind throws as well.
 */
package com.ixvatro.xzauto.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.xzauto.R;

public class InteractCommentAdapter_ViewBinding<T extends InteractCommentAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public InteractCommentAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run below source only, so the fields hold the views of the row that was passed in.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_interact_comment_tv_content, "field 'tvContent'", TextView.class);
    target.tvRPName = Utils.findRequiredViewAsType(source, R.id.item_interact_comment_tv_rpName, "field 'tvRPName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_interact_comment_tv_name, "field 'tvName'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.item_interact_comment_tv_reply, "field 'tvReply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target marks bindings already cleared, so repeating unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.tvRPName = null;
    target.tvName = null;
    target.tvReply = null;

    this.target = null;
  }
}
