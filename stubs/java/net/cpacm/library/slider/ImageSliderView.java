/*
 * Stand-in for net.cpacm.library.slider.ImageSliderView (cpacm SimpleSlider), which no registry
 * serves. Written from the app's callers: a banner page showing one image.
 */
package net.cpacm.library.slider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A banner page holding a single {@link ImageView}.
 */
public class ImageSliderView extends BaseSliderView {

    private final ImageView mImageView;

    public ImageSliderView(Context context) {
        super(context);
        mImageView = new ImageView(context);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bindClick(mImageView);
    }

    /**
     * Shows the given drawable until (or unless) an image is loaded into the view.
     */
    public ImageSliderView empty(int placeholderRes) {
        mImageView.setImageResource(placeholderRes);
        return this;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    @Override
    public View getView() {
        return mImageView;
    }
}
