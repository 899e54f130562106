/*
 * Binds the activity's four view fields from a root view and clears them again on unbind. The
 * constructor looks up each id with findRequiredViewAsType, which fails when the view is absent or
 * has another type. unbind nulls the same fields and then the stored target, so a second call
 * finds no target and throws IllegalStateException.
 */
package com.ixvatro.xzauto.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.xzauto.R;

/**
 * MeCollectActivity_ViewBinding.java
 */

public class MeCollectActivity_ViewBinding<T extends MeCollectActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MeCollectActivity_ViewBinding(T target, View source) {
        // The stored target is what unbind clears and checks; it is null only after unbinding.
        this.target = target;

        target.mGroup = Utils.findRequiredViewAsType(source, R.id.me_collect_group, "field 'mGroup'", RadioGroup.class);
        target.rbBusiness = Utils.findRequiredViewAsType(source, R.id.me_collect_rb_business,
                "field 'rbBusiness'", RadioButton.class);
        target.rbGoods = Utils.findRequiredViewAsType(source, R.id.me_collect_rb_goods,
                "field 'rbGoods'", RadioButton.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.me_collect_view_pager, "field " +
                "'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mGroup = null;
        target.rbBusiness = null;
        target.rbGoods = null;
        target.mViewPager = null;

        this.target = null;
    }
}
