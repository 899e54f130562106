/*
 * Binds an InteractCollectActivity's view fields to views found by id under a source view and
 * sends clicks on the send button to target.send(). The constructor sets these up, and unbind
 * clears them; unbind may run only once.
 */
package com.ixvatro.xzauto.interact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.xzauto.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class InteractCollectActivity_ViewBinding<T extends InteractCollectActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View sendButton;

  @UiThread
  public InteractCollectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class; the quoted string
    // names the member in that error.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.interact_collect_refresh, "field 'mRefresh'", SwipyRefreshLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.interact_collect_lv_list, "field 'lvList'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.interact_collect_tv_title, "field 'tvTitle'", TextView.class);
    target.mReplyLayout = Utils.findRequiredViewAsType(source, R.id.interact_rl_reply, "field 'mReplyLayout'", RelativeLayout.class);
    target.etReply = Utils.findRequiredViewAsType(source, R.id.interact_et_content, "field 'etReply'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.interact_btn_send, "method 'send'");
    sendButton = view;
    // Drops clicks that come in quick succession, so a double tap calls send once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRefresh = null;
    target.lvList = null;
    target.tvTitle = null;
    target.mReplyLayout = null;
    target.etReply = null;

    // Clearing the listener drops the anonymous listener's hold on target.
    sendButton.setOnClickListener(null);
    sendButton = null;

    this.target = null;
  }
}
