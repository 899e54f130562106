/*
 * Subclasses the library view without changes; only the XML constructor exists, so it is meant for
 * inflating from layouts.
 */
package cn.ml.base.widget.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角图片，即 com.makeramen.roundedimageview.RoundedImageView（布局中用它的 riv_* 属性）
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
