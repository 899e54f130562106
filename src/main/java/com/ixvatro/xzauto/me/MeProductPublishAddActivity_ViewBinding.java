/*
 * Connects the activity's annotated fields to views found by ID in the given source view and
 * routes clicks on the city and publish views to the activity's OnClick. The constructor does all
 * the lookups at once, and unbind undoes them, dropping both click listeners and every reference
 * so the views can be released.
 */
package com.ixvatro.xzauto.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ml.base.widget.sample.MLScrollGridView;

import com.ixvatro.xzauto.R;

/**
 * @see MeProductPublishAddActivity.class
 */

public class MeProductPublishAddActivity_ViewBinding<T extends MeProductPublishAddActivity> implements Unbinder {
    /**
     * Cleared to null by unbind, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Kept so unbind can detach the click listeners it installed.
     */
    private View viewTvCity;
    private View viewTvPublish;

    @UiThread
    public MeProductPublishAddActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws at once if the ID is missing from the layout or the view has the wrong type,
        // instead of leaving a null field.
        target.etProduct = Utils.findRequiredViewAsType(source, R.id.me_publish_et_product, "field 'etProduct'", EditText.class);
        target.etModel = Utils.findRequiredViewAsType(source, R.id.me_publish_et_model, "field 'etModel'", EditText.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.me_publish_et_desc, "field 'etDesc'", EditText.class);
        target.gvImage = Utils.findRequiredViewAsType(source, R.id.me_publish_gv_image, "field 'gvImage'", MLScrollGridView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.me_publish_et_name, "field 'etName'", EditText.class);

        View view;
        // The city view is both a bound field and a click source, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.me_publish_tv_city, "field 'tvCity' and method 'OnClick'");
        target.tvCity = Utils.castView(view, R.id.me_publish_tv_city, "field 'tvCity'", TextView.class);
        viewTvCity = view;
        // The debouncing listener collapses rapid repeat clicks into one OnClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.me_publish_et_phone, "field 'etPhone'", EditText.class);
        target.etOriginal = Utils.findRequiredViewAsType(source, R.id.me_publish_et_original, "field 'etOriginal'", EditText.class);
        target.etCurrent = Utils.findRequiredViewAsType(source, R.id.me_publish_et_current, "field 'etCurrent'", EditText.class);
        // The publish view is only a click source and has no matching field.
        view = Utils.findRequiredView(source, R.id.me_publish_tv_publish, "method 'OnClick'");
        viewTvPublish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here rather than dereferencing the cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etProduct = null;
        target.etModel = null;
        target.etDesc = null;
        target.gvImage = null;
        target.etName = null;
        target.tvCity = null;
        target.etPhone = null;
        target.etOriginal = null;
        target.etCurrent = null;

        // Removing the listeners drops their reference to the activity before the views themselves
        // are released.
        viewTvCity.setOnClickListener(null);
        viewTvCity = null;
        viewTvPublish.setOnClickListener(null);
        viewTvPublish = null;

        this.target = null;
    }
}
