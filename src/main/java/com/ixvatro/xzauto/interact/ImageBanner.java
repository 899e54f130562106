/*
 * Shows the image addresses from the PassData in the intent as swipeable full-screen pages, one
 * ImageView per page built on demand, and starts on the page the PassData names.
 */
package com.ixvatro.xzauto.interact;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.bc.base.BaseActivity;
import cn.bc.utils.ImageLoader;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.model.PassData;

/**
 * Full-screen pager of the pictures in the PassData it is given, opened at its position; a tap
 * closes it.
 */
public class ImageBanner extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_banner);
        final PassData data = (PassData) getIntentData();
        ViewPager pager = (ViewPager) findViewById(R.id.image_banner_vp);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count is the array length; an empty array gives a pager with no pages.
                return data.images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so key and view
                // are compared by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                ImageLoader.loadImage(getAty(), data.images[position], imageView);
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The key is the view, so removing it from the pager undoes the addView in
                // instantiateItem.
                container.removeView((View) object);
            }
        });
        // ViewPager clamps this index to the page range, so a negative position opens the first
        // page and one past the end opens the last.
        pager.setCurrentItem(data.position);
    }
}
