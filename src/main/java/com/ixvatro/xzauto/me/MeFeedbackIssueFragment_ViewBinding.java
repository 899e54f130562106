/*
 * Connects MeFeedbackIssueFragment's text and grid fields to views under a root view and routes
 * clicks on the add view to the fragment's OnClick. unbind clears both fields, removes the click
 * listener and marks the binding as spent, throwing if called twice.
 */
package com.ixvatro.xzauto.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.xzauto.R;

public class MeFeedbackIssueFragment_ViewBinding<T extends MeFeedbackIssueFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener set in the constructor.
     */
    private View addView;

    @UiThread
    public MeFeedbackIssueFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.etIssue = Utils.findRequiredViewAsType(source, R.id.me_feedback_et_issue, "field 'etIssue'", EditText.class);
        target.gvImage = Utils.findRequiredViewAsType(source, R.id.me_feedback_gv_image, "field 'gvImage'", GridView.class);
        View view;
        // The add view has no field on the fragment; it is required only so the click handler can
        // be attached, and a missing view throws here.
        view = Utils.findRequiredView(source, R.id.me_feedback_tv_add, "method 'OnClick'");
        addView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap on add does not
        // open the photo picker twice.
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

        target.etIssue = null;
        target.gvImage = null;

        // Removing the listener stops clicks from reaching a fragment whose fields are now null.
        addView.setOnClickListener(null);
        addView = null;

        this.target = null;
    }
}
