/*
 * Stand-in for net.cpacm.library.slider.BaseSliderView (cpacm SimpleSlider), which no registry
 * serves. Written from the app's callers: a page of BannerLayout with a title and a click listener.
 */
package net.cpacm.library.slider;

import android.content.Context;
import android.view.View;

/**
 * One page of a {@link net.cpacm.library.BannerLayout}.
 */
public abstract class BaseSliderView {

    protected final Context mContext;
    private String mPageTitle;
    private OnSliderClickListener mOnSliderClickListener;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public String getPageTitle() {
        return mPageTitle;
    }

    public void setPageTitle(String pageTitle) {
        mPageTitle = pageTitle;
    }

    public void setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
    }

    /**
     * The view the banner's pager shows for this page.
     */
    public abstract View getView();

    /**
     * Makes a click on the given view call the slider click listener.
     */
    protected void bindClick(View view) {
        view.setOnClickListener(v -> {
            if (mOnSliderClickListener != null) {
                mOnSliderClickListener.onSliderClick(this);
            }
        });
    }

    /**
     * Called when a page is clicked.
     */
    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }
}
