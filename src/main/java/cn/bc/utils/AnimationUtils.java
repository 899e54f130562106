/*
 * Provides two static view animations: a half-turn flip of an arrow image and a horizontal shake.
 * The class holds no state and cannot be instantiated.
 */
package cn.bc.utils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.ixvatro.xzauto.R;

/**
 * Animation util
 */
public class AnimationUtils {

    private AnimationUtils() {
    }

    public static void rotateArrow(ImageView arrow, boolean turnUp) {
        // The pivot is the view's current center, so the view should already be laid out; with
        // zero size it turns about its top-left corner.
        final float pivotX = arrow.getWidth() / 2f;
        final float pivotY = arrow.getHeight() / 2f;
        float fromDegrees = 0f;
        float toDegrees = 0f;
        // Turning up goes from 180 to 360 degrees and turning down from 0 to 180, so each call
        // starts where the opposite call ended.
        if (turnUp) {
            fromDegrees = 180f;
            toDegrees = 360f;
        } else {
            fromDegrees = 0f;
            toDegrees = 180f;
        }
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
        animation.setDuration(100);
        // Fill-after keeps the arrow at its final angle once the 100 ms animation ends.
        animation.setFillAfter(true);
        arrow.startAnimation(animation);
    }

    public static ObjectAnimator shake(View view) {
        Resources resources = view.getResources();
        // The shake amplitude in pixels comes from a dimension resource.
        int px = resources.getDimensionPixelOffset(R.dimen.spacing_medium);

        // Offsets alternate between -px and +px at roughly even fractions of the run. They start
        // and end at zero, so the view returns to its place.
        Keyframe frames[] = new Keyframe[] {
                Keyframe.ofFloat(0, 0), Keyframe.ofFloat(0.1f, -px),
                Keyframe.ofFloat(0.26f, px), Keyframe.ofFloat(0.42f, -px),
                Keyframe.ofFloat(0.58f, px), Keyframe.ofFloat(0.74f, -px),
                Keyframe.ofFloat(0.9f, px), Keyframe.ofFloat(1, 0) };

        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, frames);
        // The animator is returned unstarted; the caller must call start() for the 500 ms shake to
        // run.
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhTranslateX).setDuration(500);
    }

}
