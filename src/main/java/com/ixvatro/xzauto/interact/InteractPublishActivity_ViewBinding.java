/*
 * Binds the publish screen's text field and image grid into the activity and attaches a click
 * listener to the publish button that calls the activity's OnClick. The button view is kept so
 * unbind can remove that listener as well as null the fields.
 */
package com.ixvatro.xzauto.interact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.xzauto.R;

public class InteractPublishActivity_ViewBinding<T extends InteractPublishActivity> implements Unbinder {
    protected T target;

    private View view2131493087;

    @UiThread
    public InteractPublishActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.etContent = Utils.findRequiredViewAsType(source, R.id.interact_publish_et_content, "field 'etContent'", EditText.class);
        target.gvImage = Utils.findRequiredViewAsType(source, R.id.interact_publish_gv_image, "field 'gvImage'", GridView.class);
        View view;
        // The required lookup throws if the publish button is absent from the layout.
        view = Utils.findRequiredView(source, R.id.interact_publish_tv_publish, "method 'OnClick'");
        view2131493087 = view;
        // The debouncing listener ignores a second click that arrives before ButterKnife
        // re-enables clicks, so a fast double tap calls OnClick once.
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

        target.etContent = null;
        target.gvImage = null;

        // The listener is removed first, because it holds a reference to the target; then the view
        // is dropped.
        view2131493087.setOnClickListener(null);
        view2131493087 = null;

        this.target = null;
    }
}
