/*
 * Shows one business's detail page. onCreate reads the company id from the intent and sends two
 * requests: one for the company details (banner images, name, rating, address, phones, collection
 * state) and one for the first page of product pictures, which fill a grid. Clicks on the phone,
 * collect, share, detail, more and key views are routed through OnClick. OnClick reads fields that
 * keep their initial values until the detail response arrives. The collect request flips the
 * favorite icon and posts an event, and a "Call" event on EventBus reloads the details. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.ixvatro.xzauto.home;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.BaseActivity;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.bc.utils.ImageLoader;
import cn.bc.utils.MLUMUtils;
import cn.bc.utils.PhoneUtils;
import cn.ml.base.widget.sample.MLScrollGridView;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.adapter.HomeBusinessDetailInfoAdapter;
import com.ixvatro.xzauto.interact.ImageBanner;
import com.ixvatro.xzauto.model.MLBizDetailData;
import com.ixvatro.xzauto.model.MLBizPictureData;
import com.ixvatro.xzauto.model.PassData;
import com.ixvatro.xzauto.service.CmService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cpacm.library.BannerLayout;
import net.cpacm.library.indicator.ViewpagerIndicator.CirclePageIndicator;
import net.cpacm.library.slider.ImageSliderView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeBusinessDetailActivity extends BaseActivity {

    /**
     * Set from the intent data in onCreate, then sent with the detail, picture and collect
     * requests and passed to PhoneUtils.phone.
     */
    private String companyId = "";

    @BindView(R.id.home_business_detail_banner)
    BannerLayout mBanner;
    @BindView(R.id.circle_indicator)
    CirclePageIndicator mIndicator;
    @BindView(R.id.home_business_detail_tv_title)
    TextView tvTitle;
    @BindView(R.id.home_business_detail_rb_star)
    RatingBar rbStar;
    @BindView(R.id.home_business_detail_tv_grade)
    TextView tvGrade;
    @BindView(R.id.home_business_detail_tv_name)
    TextView tvName;
    @BindView(R.id.home_business_detail_tv_address)
    TextView tvAddress;
    @BindView(R.id.home_business_detail_tv_phone)
    TextView tvPhone;
    @BindView(R.id.home_business_detail_tv_count)
    TextView tvCount;
    @BindView(R.id.home_business_detail_tv_main)
    TextView tvMain;
    @BindView(R.id.home_business_detail_tv_sideline)
    TextView tvSideline;
    @BindView(R.id.home_business_detail_gv_info)
    MLScrollGridView gvInfo;
    @BindView(R.id.home_business_detail_iv_collect)
    ImageButton ivCollect;

    /**
     * These four start empty and are overwritten by updateUI. Until a detail response arrives,
     * sharing sends an empty title and content, and the detail link does nothing.
     */
    private String shareUrl = "";
    private String detailUrl = "";
    private String shareTitle = "";
    private String shareContent = "";

    /**
     * Null until a detail response carries at least one service phone. Both phone-related clicks
     * check for null or empty first. A later response with no phones leaves the previous array in
     * place.
     */
    private String[] phones;
    private HomeBusinessDetailInfoAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_business_detail);
        // onDestroy undoes this registration, so refresh receives events only while the activity
        // is alive.
        EventBus.getDefault().register(this);
        // Binding must come before initView and the requests, because their code and callbacks use
        // the bound views.
        ButterKnife.bind(this);
        companyId = (String) getIntentData();
        // initView must run before initProductPicture, because the picture callback fills
        // mAdapter, which initView creates.
        initView();
        initBusinessDetail();
        initProductPicture();
    }

    private void initView() {
        mAdapter = new HomeBusinessDetailInfoAdapter(getAty(), R.layout.item_home_business_detail_info, true);
        gvInfo.setAdapter(mAdapter);
        // Opens the image viewer at the tapped position with the adapter's image list, so position
        // indexes into that list.
        gvInfo.setOnItemClickListener((parent, view, position, id) -> {
            PassData data = new PassData(position, mAdapter.getImageList());
            startAct(getAty(), ImageBanner.class, data);
        });

        mBanner.setViewPagerIndicator(mIndicator);
    }

    @OnClick({R.id.home_business_detail_iv_collect, R.id.home_business_detail_iv_share,
            R.id.home_business_detail_tv_detail, R.id.home_business_detail_tv_more,R.id.home_business_detail_tv_phone,R.id.home_business_detail_tv_key})
    void OnClick(View v) {
        // The phone text and the key view behave the same way: both hand every known number to
        // PhoneUtils.phone together with the company id.
        switch (v.getId()) {
            case R.id.home_business_detail_tv_phone:
                if (phones != null && phones.length != 0)
                    PhoneUtils.phone(getAty(), companyId, phones);
                break;
            case R.id.home_business_detail_iv_collect:
                initCollect();
                break;
            case R.id.home_business_detail_iv_share:
                // The link is a fixed prefix plus shareUrl. Before the details load, it is the
                // bare prefix.
                MLUMUtils.share(getAty(), shareTitle, shareContent, "https://www.share-host.example/lollipop/" + shareUrl, null, false);
                break;
            case R.id.home_business_detail_tv_key:
                if (phones != null && phones.length != 0)
                    PhoneUtils.phone(getAty(), companyId, phones);
                break;
            case R.id.home_business_detail_tv_detail:
                if (!TextUtils.isEmpty(detailUrl))
                    startAct(getAty(), HomeBusinessDetailWebActivity.class, detailUrl);
                break;
            case R.id.home_business_detail_tv_more:
                // Passes whatever list the adapter holds at click time, so clicking before the
                // picture response arrives sends the adapter's initial list.
                startAct(getAty(), HomeBusinessDetailInfoActivity.class, mAdapter.getList());
                break;
        }
    }

    private void initBusinessDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("companyId", companyId);
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.BIZDETAIL, map, MLBizDetailData.class, CmService.getInstance());
        // The callback casts obj to MLBizDetailData and rebuilds the banner before filling the
        // text views.
        loadData(this, "加载...", message, (type, obj) -> {
            MLBizDetailData mlBizDetailData = (MLBizDetailData) obj;
            initBanner(mlBizDetailData.companyImages);
            updateUI(mlBizDetailData);
        });
    }

    /**
     * companyImages is a JSON array of URL strings in text form; for example, ["a.jpg","b.jpg"]
     * gives two slides. A null string or an empty array gives a single placeholder slide instead.
     */
    private void initBanner(String companyImages) {
        Gson gson = new Gson();
        String[] arr = gson.fromJson(companyImages, String[].class);
        // Clearing first stops a reload triggered by the "Call" event from appending a second set
        // of slides.
        mBanner.removeAllSlider();
        if (arr != null && arr.length != 0) {
            for (String imageUrl : arr) {
                ImageSliderView image = new ImageSliderView(getAty());
                // The placeholder shows until ImageLoader fills the image view.
                image.empty(R.mipmap.place_image);
                ImageView imageView = image.getImageView();
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadImage(getApplicationContext(), imageUrl, imageView);
                mBanner.addSlider(image);
            }
        } else
            mBanner.addSlider(new ImageSliderView(getAty()).empty(R.mipmap.place_image));

    }

    private void updateUI(MLBizDetailData detailData) {
        // A null response leaves every view and field as it was.
        if (detailData != null) {
            shareUrl = detailData.shareUrl;
            detailUrl = detailData.declaration;
            shareContent = detailData.companyAddress;
            shareTitle = detailData.companyName;
            if (detailData.servicePhone != null && !detailData.servicePhone.isEmpty()) {
                // Copies the phone list into an array of the same size; for example, two numbers
                // give a two-element array. Only the first number is displayed below.
                phones = new String[detailData.servicePhone.size()];
                detailData.servicePhone.toArray(phones);
            }
            tvTitle.setText(detailData.companyName == null ? "" : detailData.companyName);
            // starNum sets both the star count and the rating, so every shown star is full. For
            // example, 4 gives four full stars and the grade text "4.0分".
            rbStar.setNumStars(detailData.starNum);
            rbStar.setRating(detailData.starNum);
            tvGrade.setText(detailData.starNum + ".0分");
            tvAddress.setText(detailData.companyAddress == null ? "" : detailData.companyAddress);
            tvPhone.setText(detailData.servicePhone != null && !detailData.servicePhone.isEmpty() ? detailData.servicePhone.get(0) : "");
            String count;
            if (detailData.phoneCount == null) {
                count = "0";
            } else {
                count = detailData.phoneCount;
            }
            // A missing count shows as "0". The value sits inside an HTML font tag, so
            // Html.fromHtml renders it in a different color.
            tvCount.setText(Html.fromHtml(String.format("拨打次数:<font color=\"#FE6E0B\"> %s次</font>", count)));
            tvMain.setText(detailData.marjorName == null ? "" : detailData.marjorName);
            tvSideline.setText(detailData.sideline == null ? "" : detailData.sideline);
            // The icon is selected only when isCollection is exactly "1".
            ivCollect.setSelected(TextUtils.equals("1", detailData.isCollection));
            tvName.setText(detailData.linkman == null ? "" : detailData.linkman);
        }
    }

    private void initProductPicture() {
        Map<String, String> map = new HashMap<>();
        // Requests only the first page; no further pages are requested here.
        map.put("nowPage", "1");
        map.put("isDefault", "0");
        map.put("companyId", companyId);
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.BIZPICTURE,
                map, MLBizPictureData.class, CmService.getInstance());
        // Marks the response as a list, so obj arrives as a List of MLBizPictureData rather than a
        // single item.
        message.setResList(true);
        loadData(this, message, (type, obj) -> {
            // Copies the result into a new list before handing it to the adapter.
            List<MLBizPictureData> list = new ArrayList<>();
            list.addAll((List<MLBizPictureData>) obj);
            mAdapter.setData(list);
        });
    }

    private void initCollect() {
        Map<String, String> map = new HashMap<>();
        map.put("CompanyId", companyId);
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.BIZCOLLECT, map, String.class, CmService.getInstance());
        loadData(this, null, message, (type, obj) -> {
            String result = (String) obj;
            // Only the exact string "true" counts as success. On success, the code posts an event
            // for other subscribers and flips the icon locally instead of reloading the details.
            if (TextUtils.equals("true", result)) {
                EventBus.getDefault().post("Me_Business_Collect");
                showMessage("操作成功");
                ivCollect.setSelected(!ivCollect.isSelected());
            } else {
                showMessage("操作失败");
            }
        });
    }

    /**
     * Runs on the main thread for any String posted to the default bus, and only "Call" reloads
     * the details. The "Me_Business_Collect" string that initCollect posts also arrives here and
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String msg) {
        if (TextUtils.equals("Call", msg))
            initBusinessDetail();
    }

    @Override
    protected void onDestroy() {
        // The banner is released before unregistering and before super.onDestroy.
        if (mBanner != null)
            mBanner.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
