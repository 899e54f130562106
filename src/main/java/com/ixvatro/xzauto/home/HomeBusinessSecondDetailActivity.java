/*
 * Shows one second-hand listing, loaded by the id passed in the intent, and lets the user toggle
 * whether it is collected. onCreate reads the id, attaches the banner indicator, then requests the
 * detail, whose response fills the text fields and the image banner. collect sends the same id and
 * flag, flips the button when the server answers "true", and posts "Me_Product_Collect" on
 * EventBus. onDestroy releases the banner before the activity goes.
 */
package com.ixvatro.xzauto.home;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.BaseActivity;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.bc.utils.ImageLoader;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.model.MLAdvantageDetailData;
import com.ixvatro.xzauto.service.MLResgiterService;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.cpacm.library.BannerLayout;
import net.cpacm.library.indicator.ViewpagerIndicator.CirclePageIndicator;
import net.cpacm.library.slider.ImageSliderView;

import org.greenrobot.eventbus.EventBus;

public class HomeBusinessSecondDetailActivity extends BaseActivity {

    @BindView(R.id.home_business_second_banner)
    BannerLayout mBanner;
    @BindView(R.id.circle_indicator)
    CirclePageIndicator mIndicator;

    @BindView(R.id.home_business_second_tv_address)
    TextView tvAddress;
    @BindView(R.id.home_business_second_tv_created)
    TextView tvCreated;
    @BindView(R.id.home_business_second_tv_title)
    TextView tvTitle;
    @BindView(R.id.home_business_second_tv_name)
    TextView tvName;
    @BindView(R.id.home_business_second_tv_phone)
    TextView tvPhone;
    @BindView(R.id.home_business_second_tv_now)
    TextView tvNow;
    @BindView(R.id.home_business_second_tv_original)
    TextView tvOriginal;
    @BindView(R.id.home_business_second_tv_desc)
    TextView tvDesc;
    @BindView(R.id.home_business_second_tv_apply)
    TextView tvApply;
    @BindView(R.id.home_business_second_iv_collect)
    ImageButton ivCollect;
    /**
     * Replaced in onCreate by the intent data; both requests send it as "id".
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_business_second_detail);
        ButterKnife.bind(this);
        // The cast throws if the intent data is not a String; it must run before initSecondDetail,
        // which sends id.
        id = (String) getIntentData();
        initView();
        initSecondDetail();
    }

    private void initView() {
        // Links the page indicator to the banner once; slides are added later by initBanner.
        mBanner.setViewPagerIndicator(mIndicator);
    }

    @OnClick({R.id.home_business_second_iv_collect})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.home_business_second_iv_collect:
                collect();
                break;
        }
    }

    public void initSecondDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("isSecondHandFlag", "1");
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.ADVANTAGEDETAIL, map,
                MLAdvantageDetailData.class, MLResgiterService.getInstance());
        // On success, the text fields are filled first and then the banner is rebuilt from the
        // images string.
        loadData(getAty(), message, (type, obj) -> {
            MLAdvantageDetailData detailData = (MLAdvantageDetailData) obj;
            updateUI(detailData);
            initBanner(detailData.images);
        });
    }

    private void initBanner(String images) {
        // An empty images string leaves the banner untouched, so no slide and no placeholder are
        // added.
        if (!TextUtils.isEmpty(images)) {
            Gson gson = new Gson();
            String[] s = gson.fromJson(images, String[].class);
            // Clearing first keeps a repeated load from stacking duplicate slides.
            mBanner.removeAllSlider();
            // A parsed array that is null or empty yields a single placeholder slide, for example
            // "[]" gives one placeholder.
            if (s == null || s.length == 0) {
                mBanner.addSlider(new ImageSliderView(getAty()).empty(R.mipmap.place_image));
                return;
            }
            // One slide per URL, so ["a","b"] gives two slides, each showing the placeholder until
            // ImageLoader fills it.
            for (String item : s) {
                ImageSliderView sliderView = new ImageSliderView(getAty());
                sliderView.empty(R.mipmap.place_image);
                ImageView imageView = sliderView.getImageView();
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadImage(getApplicationContext(), item, imageView);
                mBanner.addSlider(sliderView);
            }
        }
    }

    private void updateUI(MLAdvantageDetailData detailData) {
        // A null detail leaves every field as it was.
        if (detailData != null) {
            tvAddress.setText(detailData.cityName == null ? "" : detailData.cityName);
            tvCreated.setText(detailData.releaseTime == null ? "" : detailData.releaseTime);
            tvTitle.setText(detailData.productName == null ? "" : detailData.productName);
            tvName.setText(detailData.publisherName == null ? "" : detailData.publisherName);
            tvPhone.setText(detailData.publisherPhone == null ? "" : detailData.publisherPhone);
            tvNow.setText(detailData.presentPrice == null ? "" : detailData.presentPrice);
            tvOriginal.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The original price is struck through and prefixed with the currency sign, even when
            // it is missing.
            tvOriginal.setText("￥" + (detailData.originalPrice == null ? "" : detailData.originalPrice));
            tvDesc.setText(detailData.introduce == null ? "" : detailData.introduce);
            tvApply.setText(detailData.carSubtyps == null ? "" : detailData.carSubtyps);
            // Only the exact string "1" marks the listing as collected; null or any other value
            // shows it as not collected.
            ivCollect.setSelected(TextUtils.equals("1", detailData.isCollection));
        }
    }

    private void collect() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("isSecondHandFlag", "1");
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.ADVANTAGECOLLECT,
                map, String.class, MLResgiterService.getInstance());
        loadData(this, null, message, (type, obj) -> {
            String result = (String) obj;
            // Any answer other than "true", including null, counts as failure and leaves the
            // button unchanged.
            if (TextUtils.equals("true", result)) {
                EventBus.getDefault().post("Me_Product_Collect");
                showMessage("操作成功");
                // The state is flipped locally instead of reloading the detail, so it mirrors the
                // last successful toggle.
                ivCollect.setSelected(!ivCollect.isSelected());
            } else {
                showMessage("操作失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where binding never set mBanner.
        if (mBanner != null) {
            mBanner.onDestroy();
        }
        super.onDestroy();
    }
}
