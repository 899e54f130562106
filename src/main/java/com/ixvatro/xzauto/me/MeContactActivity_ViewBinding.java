/*
 * Connects MeContactActivity's annotated view fields to the views in a given root view, and clears
 * them again. The constructor fills all four fields. unbind nulls them and can succeed only once,
 * because it clears target and throws on a second call.
 */
package com.ixvatro.xzauto.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.xzauto.R;

public class MeContactActivity_ViewBinding<T extends MeContactActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MeContactActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is absent from source or the view is not of the
        // requested type, so a layout without these views fails here and not later.
        target.btnContact = Utils.findRequiredViewAsType(source, R.id.me_contact_btn_contact, "field 'btnContact'", Button.class);
        target.ivQr = Utils.findRequiredViewAsType(source, R.id.me_contact_iv_qr, "field 'ivQr'", ImageView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.me_contact_tv_address, "field 'tvAddress'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.me_contact_tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after a previous unbind, so calling unbind twice fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnContact = null;
        target.ivQr = null;
        target.tvAddress = null;
        target.tvCount = null;

        // Dropping the reference lets the target be collected and marks this binding as spent.
        this.target = null;
    }
}
