/*
 * Wires the detail screen's blurred background, name and phone labels and round avatar from the
 * inflated layout into the activity's fields, and clears them again on unbind. The constructor
 * must run before the activity touches those fields, and unbind may run only once per binding.
 */
package com.ixvatro.xzauto.interact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bc.widget.BlurImageView;

import com.ixvatro.xzauto.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InteractDetailActivity_ViewBinding<T extends InteractDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public InteractDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // class, so a layout change fails here rather than later.
        target.ivBlur = Utils.findRequiredViewAsType(source, R.id.interact_detail_iv_blur, "field 'ivBlur'", BlurImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.interact_detail_tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.interact_detail_tv_phone, "field 'tvPhone'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.interact_detail_iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first call nulled the stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBlur = null;
        target.tvName = null;
        target.tvPhone = null;
        target.ivAvatar = null;

        this.target = null;
    }
}
