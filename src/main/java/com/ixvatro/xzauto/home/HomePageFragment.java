/*
 * Builds the home screen: a list of featured businesses under a header that holds an image
 * carousel, a category grid, one highlighted category and a small banner image. The root view is
 * inflated once and reused on later onCreateView calls, so the adapters and loaded data outlive
 * view recreation. initData fires four requests whose callbacks fill the header and list, and
 * pull-to-refresh repeats only the carousel and business requests. Choosing a city writes it to
 * the field, the disk cache and APP, then reloads everything, because each request reads the city
 * from a different one of these places.
 */
package com.ixvatro.xzauto.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.APP;
import cn.bc.base.BaseFragment;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.bc.utils.ImageLoader;
import cn.bc.utils.MLAppDiskCache;
import cn.ml.base.widget.sample.MLScrollGridView;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.adapter.HomePageBusinessAdapter;
import com.ixvatro.xzauto.adapter.HomePageTypeAdapter;
import com.ixvatro.xzauto.model.CityData;
import com.ixvatro.xzauto.model.HomeSmallBannerData;
import com.ixvatro.xzauto.model.MLBizInformationData;
import com.ixvatro.xzauto.model.MLBizKindData;
import com.ixvatro.xzauto.model.MLBizSliderData;
import com.ixvatro.xzauto.model.UserData;
import com.ixvatro.xzauto.service.CmService;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cpacm.library.BannerLayout;
import net.cpacm.library.indicator.ViewpagerIndicator.CirclePageIndicator;
import net.cpacm.library.slider.BaseSliderView;
import net.cpacm.library.slider.ImageSliderView;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页
 */
@SuppressWarnings("FieldCanBeLocal")
public class HomePageFragment extends BaseFragment {
    /**
     * Request code for the city picker, matched in onActivityResult.
     */
    private final static int SELECT_CITY = 10086;
    /**
     * Starts as "1" and is replaced in onCreate and after a city is picked; only initBusinessList
     * sends it.
     */
    private String cityId = "1";
    private HomePageBusinessAdapter mBusinessAdapter;
    private HomePageTypeAdapter mTypeAdapter;
    private BannerLayout mBanner;
    private CirclePageIndicator mIndicator;
    private MLScrollGridView gvType;
    private View mHeaderView;
    /**
     * Root view cached for the fragment's lifetime; while it is non-null, initView is not run
     * again.
     */
    private View view;
    private TextView tvName;
    private ImageView ivImage;
    private LinearLayout llSecond;
    private ImageView ivBanner;

    @BindView(R.id.city)
    TextView tvCity;
    @BindView(R.id.home_page_refresh)
    SwipyRefreshLayout mRefresh;
    @BindView(R.id.home_page_lv_list)
    ListView lvList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cityId = APP.getCityId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call builds everything. Later calls reuse the cached root after removing it
        // from container, so the lists keep their data.
        if (view == null) {
            initView(inflater, savedInstanceState);
        } else {
            if (container != null) {
                container.removeView(view);
            }
        }
        return view;
    }

    private void initView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated with no parent so the same view can be returned and attached again on later
        // calls.
        view = inflater.inflate(R.layout.fragment_home_page, null);
        ButterKnife.bind(this, view);
        // Must run before addHeaderView and initData, since the type and small-banner callbacks
        // write into header widgets created here.
        initHeaderView(inflater);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.app_btn_color));
        mRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
        // Refresh reloads only the carousel and the business list; categories and the small banner
        // keep their first loaded values.
        mRefresh.setOnRefreshListener(direction -> {
            initBannerList();
            initBusinessList();
        });
        mBusinessAdapter = new HomePageBusinessAdapter(getActivity(), R.layout.item_home_business);
        lvList.setAdapter(mBusinessAdapter);
        lvList.setOnItemClickListener((parent, view, position, id) -> {
            // The item comes from parent.getAdapter() rather than mBusinessAdapter, because with a
            // header added the ListView wraps the adapter and its positions are shifted by one.
            MLBizInformationData data = (MLBizInformationData) parent.getAdapter().getItem(position);
            startAct(getFragment(), HomeBusinessDetailActivity.class, data.companyId);
        });
        lvList.addHeaderView(mHeaderView);
        initData();
    }

    /**
     * 头部 业务轮询图 及分类菜单
     *
     * @param inflater 初始化
     */
    private void initHeaderView(LayoutInflater inflater) {
        mHeaderView = inflater.inflate(R.layout.home_page_header_view, null);
        mBanner = (BannerLayout) mHeaderView.findViewById(R.id.home_page_banner);
        gvType = (MLScrollGridView) mHeaderView.findViewById(R.id.home_page_gv_type);

        tvName = (TextView) mHeaderView.findViewById(R.id.home_page_tv_name);
        ivImage = (ImageView) mHeaderView.findViewById(R.id.home_page_iv_image);
        llSecond = (LinearLayout) mHeaderView.findViewById(R.id.home_page_ll_second);


        ivBanner = (ImageView) mHeaderView.findViewById(R.id.home_page_iv_banner);
        mIndicator = (CirclePageIndicator) mHeaderView.findViewById(R.id.circle_indicator);
        // Links the dot indicator to the carousel so it follows the current slide.
        mBanner.setViewPagerIndicator(mIndicator);
        llSecond.setOnClickListener(v -> startAct(getFragment(), HomeBusinessSecondActivity.class));
        mTypeAdapter = new HomePageTypeAdapter(getActivity(), R.layout.item_home_type);
        gvType.setAdapter(mTypeAdapter);
        gvType.setOnItemClickListener((parent, v, position, id) -> {
            // Grid clicks open the child-type screen only when the category has a non-empty id.
            MLBizKindData.Major major = (MLBizKindData.Major) mTypeAdapter.getItem(position);
            if (major != null && !TextUtils.isEmpty(major.id)) {
                startAct(getFragment(), HomeBusinessChildTypeActivity.class, major.id);
            }
        });

        ivImage.setOnClickListener(v -> {
            // ivImage shows the last category loaded by initType, so the click asks the adapter
            // for its last entry.
            MLBizKindData.Major major = mTypeAdapter.getListLast();
            if (major != null && !TextUtils.isEmpty(major.id)) {
                startAct(getFragment(), HomeBusinessChildTypeActivity.class, major.id);
            }
        });

        ivBanner.setOnClickListener(v -> {
            // bannerData stays null until initSmallBanner's response arrives, so clicks before
            // then, or with an empty url, do nothing.
            if (bannerData != null && !TextUtils.isEmpty(bannerData.url)) {
                startAct(getFragment(), HomeSmallBannerWebActivity.class, bannerData.url);
            }
        });
    }

    @Override
    public void onStart() {
        // Assigning the same adapter again each time the fragment starts makes the grid rebuild
        // its item views from the adapter's current data. The null check covers a start with no
        // view built yet.
        if (gvType != null && mTypeAdapter != null) {
            gvType.setAdapter(mTypeAdapter);
        }
        super.onStart();
    }

    private void initData() {
        // Each of the four loads runs its own request and fills its own part of the screen in its
        // callback.
        tvCity.setText(APP.getCityName());
        initType();
        initBannerList();
        initBusinessList();
        initSmallBanner();
    }

    /**
     * 加载精品商家
     */
    private void initBusinessList() {
        Map<String, String> map = new HashMap<>();
        map.put("cityId", cityId);
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.BIZINFORMATION_XZAUTO, map, MLBizInformationData.class, CmService.getInstance());
        // The callback casts the result to a list of businesses, matching setResList(true). The
        // whole list replaces the adapter's data.
        message.setResList(true);
        loadData(getActivity(), message, (type, obj) -> {
            List<MLBizInformationData> list = (List<MLBizInformationData>) obj;
            mBusinessAdapter.setData(list);
        });
    }

    /**
     * 加载业务菜单
     */
    private void initType() {
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.BIZKIND, MLBizKindData.class, CmService.getInstance());
        loadData(getActivity(), message, (type, obj) -> {
            MLBizKindData mlBizKinds = (MLBizKindData) obj;
            List<MLBizKindData.Major> majors = mlBizKinds.major;
            // A null category list leaves the grid unchanged. An empty list clears the grid but
            // keeps the previous highlighted name and image.
            if (majors != null) {
                mTypeAdapter.setData(majors);
                if (!majors.isEmpty()) {
                    // The last category is shown separately; with 5 categories, index 4 fills
                    // tvName and ivImage.
                    String name = majors.get(mlBizKinds.major.size() - 1).name;
                    String imageUrl = majors.get(mlBizKinds.major.size() - 1).image;
                    tvName.setText(name);
                    ImageLoader.loadImage(getContext().getApplicationContext(), imageUrl, ivImage);
                }
            }
        });
    }

    /**
     * 加载业务轮询图
     */
    private void initBannerList() {
        CityData cityData = MLAppDiskCache.getCity();
        UserData userData = MLAppDiskCache.getUser();
        // Without both a cached city and a logged-in user the banner request is skipped, and the
        // pull-to-refresh spinner is stopped here.
        if (cityData == null || userData == null) {
            mRefresh.setRefreshing(false);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("cityId", cityData.id);
        map.put("majorId", userData.majorId);
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.ADVERTISE, map, MLBizSliderData.class, CmService.getInstance());
        message.setResList(true);
        loadData(getActivity(), message, (type, obj) -> {
            // The spinner is stopped here so a refresh ends once the carousel answers.
            mRefresh.setRefreshing(false);
            List<MLBizSliderData> list = (List<MLBizSliderData>) obj;
            // Old slides are cleared first so each refresh replaces the carousel instead of adding
            // to it.
            mBanner.removeAllSlider();
            if (list.isEmpty()) {
                // An empty result still shows one placeholder slide.
                mBanner.addSlider(new ImageSliderView(getActivity()).empty(R.mipmap.place_image));
            } else {
                for (MLBizSliderData mlBizSliderData : list) {
                    ImageSliderView iv = new ImageSliderView(getActivity());
                    iv.empty(R.mipmap.place_image);
                    // The page title stores the click target: the company id for type "1",
                    // otherwise the content path.
                    if (TextUtils.equals("1", mlBizSliderData.type)) {
                        iv.setPageTitle(mlBizSliderData.companyId);
                    } else {
                        iv.setPageTitle(mlBizSliderData.contentPath);
                    }
                    iv.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader.loadImage(getActivity().getApplicationContext(), mlBizSliderData.image, iv.getImageView());
                    iv.setOnSliderClickListener((BaseSliderView slider) -> {
                        String title = slider.getPageTitle();
                        // A title containing "http" opens as a web page. Any other title, such as
                        // a company id "42", opens the business detail screen.
                        if (title.contains("http")) {
                            startAct(getFragment(), HomeBusinessDetailWebActivity.class, title);
                        } else {
                            startAct(getFragment(), HomeBusinessDetailActivity.class, title);
                        }
                    });
                    mBanner.addSlider(iv);
                }
            }
        });
    }

    private HomeSmallBannerData bannerData;

    /**
     * Loads the small banner with the city from APP; its content is the image and its url is the
     * page ivBanner opens.
     */
    private void initSmallBanner() {
        Map<String, String> map = new HashMap<>();
        map.put("cityId", APP.getCityId());
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.GET_MAIN_ICON, map, HomeSmallBannerData.class, CmService.getInstance());
        loadData(getActivity(), message, (type, obj) -> {
            // Kept in a field so the ivBanner click can read the url later.
            bannerData = (HomeSmallBannerData) obj;
            if (bannerData != null && !TextUtils.isEmpty(bannerData.content)) {
                ImageLoader.loadImage(getContext().getApplicationContext(), bannerData.content, ivBanner);
            }
        });
    }

    @OnClick({R.id.city, R.id.search})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.city:
                // The picker is started for a result under SELECT_CITY, which onActivityResult
                // handles.
                startAct(getFragment(), HomeSelectCityActivity.class, null, SELECT_CITY);
                break;
            case R.id.search:
                startAct(getFragment(), HomePageSearchActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that returns a CityData under "City" is used; a cancel or missing
        // extras leave the current city in place.
        if (requestCode == SELECT_CITY && resultCode == Activity.RESULT_OK && data != null) {
            Bundle args = data.getExtras();
            if (args != null) {
                CityData cityData = (CityData) args.get("City");
                if (cityData != null) {
                    tvCity.setText(cityData.name);
                    cityId = cityData.id;
                    // The disk cache and APP are both updated before initData, because
                    // initBannerList reads the cached city and initSmallBanner reads APP.
                    MLAppDiskCache.setCity(cityData);
                    APP.setCityId(cityData.id);
                    APP.setCityName(cityData.name);
                    initData();
                    // Posts the string "City" on the default EventBus so subscribers elsewhere can
                    // react to the city change.
                    EventBus.getDefault().post("City");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The banner exists only once the view has been built, so it is checked for null before
        // its own onDestroy is called.
        if (mBanner != null) {
            mBanner.onDestroy();
        }
        super.onDestroy();
    }
}
