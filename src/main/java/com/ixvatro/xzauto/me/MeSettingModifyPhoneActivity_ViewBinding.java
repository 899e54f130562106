/*
 * Binds MeSettingModifyPhoneActivity's views. The constructor stores both edit texts and both text
 * views in the target's fields. It attaches debounced click listeners that call getPhoneCode on
 * the code view and next on the next button. unbind nulls the fields, removes both listeners and
 * clears target, and it throws if called again.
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

import com.ixvatro.xzauto.R;

public class MeSettingModifyPhoneActivity_ViewBinding<T extends MeSettingModifyPhoneActivity> implements Unbinder {
    protected T target;

    /**
     * These two fields hold the clickable views so that unbind can detach their listeners.
     */
    private View view2131493172;
    private View view2131493174;

    @UiThread
    public MeSettingModifyPhoneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.modify_phone_et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.modify_phone_et_code, "field 'etCode'", EditText.class);
        View view;
        // Same view serves as the tvCode field and the getPhoneCode click target, so it is looked
        // up once and then cast.
        view = Utils.findRequiredView(source, R.id.modify_phone_tv_code, "field 'tvCode' and method 'getPhoneCode'");
        target.tvCode = Utils.castView(view, R.id.modify_phone_tv_code, "field 'tvCode'", TextView.class);
        view2131493172 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getPhoneCode();
            }
        });
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.modify_phone_tv_phone, "field 'tvPhone'", TextView.class);
        // The next button is bound only for its click handler and has no field in the activity.
        view = Utils.findRequiredView(source, R.id.modify_phone_btn_next, "method 'next'");
        view2131493174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so unbinding twice is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etPhone = null;
        target.etCode = null;
        target.tvCode = null;
        target.tvPhone = null;

        // Each listener is removed before its view reference is dropped, because once nulled the
        // view could no longer be reached.
        view2131493172.setOnClickListener(null);
        view2131493172 = null;
        view2131493174.setOnClickListener(null);
        view2131493174 = null;

        this.target = null;
    }
}
