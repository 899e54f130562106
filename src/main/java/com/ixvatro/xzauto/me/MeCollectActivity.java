/*
 * Shows the user's collections in a two-page ViewPager, with products on page 0 and businesses on
 * page 1, and two radio buttons acting as tabs. A tap on a button moves the pager through
 * onCheckedChanged. A swipe or tap that selects a page checks the matching button through
 * onPageSelected, so the tabs and pages stay in step. ButterKnife must bind the views before
 * initView runs, because initView uses every bound field.
 */
package com.ixvatro.xzauto.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.base.BaseActivity;

import com.ixvatro.xzauto.R;

/**
 * 我的收藏
 */

public class MeCollectActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        ViewPager.OnPageChangeListener {
    @BindView(R.id.me_collect_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.me_collect_group)
    RadioGroup mGroup;
    @BindView(R.id.me_collect_rb_business)
    RadioButton rbBusiness;
    @BindView(R.id.me_collect_rb_goods)
    RadioButton rbGoods;

    /**
     * Built in initView; getCount fixes the pager at two pages, so the only positions are 0 and 1.
     */
    private FragmentPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_collect);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Goods is checked before the listeners are attached, so onCheckedChanged does not fire
        // here; this matches the pager, which starts on page 0.
        mGroup.check(rbGoods.getId());
        rbBusiness.setOnCheckedChangeListener(this);
        rbGoods.setOnCheckedChangeListener(this);
        // FragmentPagerAdapter calls getItem only when its fragment manager holds no fragment for
        // that position, so each page's MeCollectFragment is usually built once and then reused.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                MeCollectFragment fragment;
                if (position == 0) {
                    //前面是产品收藏    后面是商家收藏
                    fragment = MeCollectFragment.newInstance(false);
                } else {
                    fragment = MeCollectFragment.newInstance(true);
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both buttons report here, so one tap fires twice, once for the button losing its check
        // and once for the one gaining it. For example, tapping business leaves goods unchecked
        // and business checked, and both calls ask for page 1.
        switch (buttonView.getId()) {
            case R.id.me_collect_rb_goods:
                if (isChecked) {
                    mViewPager.setCurrentItem(0);
                } else {
                    mViewPager.setCurrentItem(1);
                }
                break;
            case R.id.me_collect_rb_business:
                if (isChecked) {
                    mViewPager.setCurrentItem(1);
                } else {
                    mViewPager.setCurrentItem(0);
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Syncs the radio buttons back from a swipe or a tap; the resulting onCheckedChanged calls ask
     * for the page that is already current. Checked through the button: a group check while a
     * tapped button is still toggling left neither shown checked.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            rbGoods.setChecked(true);
        } else {
            rbBusiness.setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
