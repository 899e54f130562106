/*
 * Binds MeSettingFeedbackActivity's views. The constructor looks up each view in source, stores it
 * in the target's field and attaches a debounced click listener to the send view that calls
 * target.send(). unbind nulls those fields, removes the listener and clears target, so a second
 * call throws.
 */
package com.ixvatro.xzauto.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.xzauto.R;

public class MeSettingFeedbackActivity_ViewBinding<T extends MeSettingFeedbackActivity> implements Unbinder {
    protected T target;

    /**
     * The send view is kept so that unbind can remove its click listener.
     */
    private View view2131493164;

    @UiThread
    public MeSettingFeedbackActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mGroup = Utils.findRequiredViewAsType(source, R.id.me_setting_feedback_group, "field 'mGroup'", RadioGroup.class);
        target.rbIssue = Utils.findRequiredViewAsType(source, R.id.me_setting_feedback_rb_issue, "field 'rbIssue'", RadioButton.class);
        target.rbMe = Utils.findRequiredViewAsType(source, R.id.me_setting_feedback_rb_me, "field 'rbMe'", RadioButton.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.me_setting_feedback_pager, "field 'mViewPager'", ViewPager.class);
        View view;
        // One lookup serves both the tvSend field and the send click handler.
        view = Utils.findRequiredView(source, R.id.me_setting_feedback_tv_send, "field 'tvSend' and method 'send'");
        target.tvSend = Utils.castView(view, R.id.me_setting_feedback_tv_send, "field 'tvSend'", TextView.class);
        view2131493164 = view;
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
        // target is null only after an earlier unbind, so unbinding twice fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mGroup = null;
        target.rbIssue = null;
        target.rbMe = null;
        target.mViewPager = null;
        target.tvSend = null;

        view2131493164.setOnClickListener(null);
        view2131493164 = null;

        this.target = null;
    }
}
