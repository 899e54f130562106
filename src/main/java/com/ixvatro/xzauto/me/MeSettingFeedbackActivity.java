/*
 * Backs a two-page feedback screen, where a radio group and a ViewPager are kept in step in both
 * directions. Tapping a button moves the pager, and swiping checks the matching button and shows
 * the send button only on the first page. send forwards to whatever FeedbackListener was
 * registered, and only while the first page is current.
 */
package com.ixvatro.xzauto.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.BaseActivity;

import com.ixvatro.xzauto.R;

public class MeSettingFeedbackActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.me_setting_feedback_group)
    RadioGroup mGroup;
    @BindView(R.id.me_setting_feedback_pager)
    ViewPager mViewPager;
    @BindView(R.id.me_setting_feedback_tv_send)
    TextView tvSend;
    @BindView(R.id.me_setting_feedback_rb_issue)
    RadioButton rbIssue;
    @BindView(R.id.me_setting_feedback_rb_me)
    RadioButton rbMe;

    /**
     * Both fragments are created once with the activity, and getItem returns the same instances
     * every time.
     */
    private MeFeedbackIssueFragment mIssueFragment = new MeFeedbackIssueFragment();
    private MeFeedbackMeFragment mMeFragment = new MeFeedbackMeFragment();
    private FragmentPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_setting_feedback);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The first button is checked before the listeners are attached, so this initial check
        // does not call onCheckedChanged.
        mGroup.check(rbIssue.getId());
        rbIssue.setOnCheckedChangeListener(this);
        rbMe.setOnCheckedChangeListener(this);
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Position 0 is the issue fragment, and any other position is the me fragment.
                return position == 0 ? mIssueFragment : mMeFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        mViewPager.setAdapter(mAdapter);
        // This listener lets swipes update the checked button and the visibility of tvSend.
        mViewPager.addOnPageChangeListener(this);
    }

    @OnClick(R.id.me_setting_feedback_tv_send)
    void send() {
        // Taps are ignored unless the pager is on page 0, which is the only page where
        // onPageSelected shows tvSend.
        if (mViewPager.getCurrentItem() == 0) {
            listener.send();
        }
    }

    /**
     * This is set from outside through setFeedbackListener and called by send.
     */
    private FeedbackListener listener;

    public void setFeedbackListener(FeedbackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A tap fires both buttons, and their callbacks agree. Tapping rbMe reports rbIssue false
        // (page 1) and rbMe true (page 1), so the pager moves to page 1 either way.
        switch (buttonView.getId()) {
            case R.id.me_setting_feedback_rb_issue:
                if (isChecked) {
                    mViewPager.setCurrentItem(0);
                } else {
                    mViewPager.setCurrentItem(1);
                }
                break;
            case R.id.me_setting_feedback_rb_me:
                if (isChecked) {
                    mViewPager.setCurrentItem(1);
                } else {
                    mViewPager.setCurrentItem(0);
                }
                break;
        }
    }

    /**
     * Only page selection matters here; the scroll callbacks stay empty.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Checked through the button: a group check while a tapped button is still toggling left neither shown checked.
        if (position == 0) {
            rbIssue.setChecked(true);
            tvSend.setVisibility(View.VISIBLE);
        } else {
            rbMe.setChecked(true);
            tvSend.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public interface FeedbackListener {
        void send();
    }
}
