/*
 * Stand-in for net.cpacm.library.BannerLayout (cpacm SimpleSlider), which no registry serves.
 * Written from the app's callers: a layout holding a ViewPager of slider pages.
 */
package net.cpacm.library;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.cpacm.library.indicator.ViewpagerIndicator.CirclePageIndicator;
import net.cpacm.library.slider.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: its sliders are the pages of a {@link ViewPager} filling this layout.
 */
public class BannerLayout extends FrameLayout {

    private final List<BaseSliderView> mSliders = new ArrayList<>();
    private final ViewPager mViewPager;
    private final SliderAdapter mAdapter = new SliderAdapter();

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(mAdapter);
        addView(mViewPager, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Lets the indicator follow this banner's pages.
     */
    public void setViewPagerIndicator(CirclePageIndicator indicator) {
        indicator.setViewPager(mViewPager);
    }

    public void addSlider(BaseSliderView slider) {
        mSliders.add(slider);
        mAdapter.notifyDataSetChanged();
    }

    public void removeAllSlider() {
        mSliders.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Releases the sliders when the owning screen goes away.
     */
    public void onDestroy() {
        removeAllSlider();
    }

    private class SliderAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mSliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mSliders.get(position).getView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
