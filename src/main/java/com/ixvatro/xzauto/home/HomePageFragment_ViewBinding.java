/*
 * Binds the home fragment's city label, list and refresh layout from its inflated view, and sends
 * clicks on the city and search views to the fragment's OnClick through debouncing listeners. The
 * constructor looks each view up by id and assigns it. unbind undoes that once: it clears the
 * fields and listeners, then nulls the target so a second call throws.
 */
package com.ixvatro.xzauto.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.xzauto.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the city view.
   */
  private View cityView;

  private View searchView;

  @UiThread
  public HomePageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.city, "field 'tvCity' and method 'OnClick'");
    target.tvCity = Utils.castView(view, R.id.city, "field 'tvCity'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.lvList = Utils.findRequiredViewAsType(source, R.id.home_page_lv_list, "field 'lvList'", ListView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.home_page_refresh, "field 'mRefresh'", SwipyRefreshLayout.class);
    // The search view has a click handler but no field on the fragment, so searchView is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.search, "method 'OnClick'");
    searchView = view;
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

    target.tvCity = null;
    target.lvList = null;
    target.mRefresh = null;

    // Removing the listeners drops the references the anonymous listeners hold to the fragment.
    cityView.setOnClickListener(null);
    cityView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
