/*
 * Connects the views in HomeBusinessSecondActivity's layout to its fields and wires the add button
 * to add(), then undoes this in unbind. findRequiredViewAsType throws if a view is missing or has
 * the wrong type.
 */
package com.ixvatro.xzauto.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.xzauto.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class HomeBusinessSecondActivity_ViewBinding<T extends HomeBusinessSecondActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View addView;

  @UiThread
  public HomeBusinessSecondActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.home_business_second_gv_list, "field 'rvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.home_business_second_refresh, "field 'mRefresh'", SwipyRefreshLayout.class);
    target.etSearch=Utils.findRequiredViewAsType(source,R.id.home_business_second_et_search,"field 'etSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.home_business_second_iv_add, "method 'add'");
    addView = view;
    // The debouncing listener drops rapid repeat clicks before calling add().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first one has already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.rvList = null;
    target.mRefresh=null;
    target.etSearch=null;
    addView.setOnClickListener(null);
    addView = null;
    this.target = null;
  }
}
