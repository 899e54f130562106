/*
 * Plain ImageView subclass with only the two-argument constructor used when a layout is inflated.
 */
package cn.bc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 显示模糊背景图的 ImageView（模糊由加载时的 BlurTransformation 完成）
 */
public class BlurImageView extends ImageView {

    public BlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
