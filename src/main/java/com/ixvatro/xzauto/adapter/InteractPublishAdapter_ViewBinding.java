/*
 * Fills an InteractPublishAdapter's image and delete-button fields from a row view and clears them
 * again on unbind. One instance is made per ButterKnife.bind call, which setItemData makes for
 * every row it fills.
 */
package com.ixvatro.xzauto.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.xzauto.R;

public class InteractPublishAdapter_ViewBinding<T extends InteractPublishAdapter> implements Unbinder {
    protected T target;

    @UiThread
    public InteractPublishAdapter_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name if the id is missing from the
        // row or the view has another type.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_interact_publish_iv_image, "field 'ivImage'", ImageView.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.item_interact_publish_btn_delete, "field 'btnDelete'", ImageButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws instead of doing nothing, because the target is
        // nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivImage = null;
        target.btnDelete = null;

        this.target = null;
    }
}
