/*
 * Shows a paged list of second-hand listings for the current city and the cached user's majorId,
 * with an optional search key. The search box, the pull-down and pull-up gestures, and a "Product"
 * EventBus message each set nowPage and isRefresh and then call initSecond. When the response
 * arrives, initSecond reads isRefresh to decide whether the rows replace the list or are appended
 * to it. Tapping a row opens HomeBusinessSecondDetailActivity with that row's id. EventBus
 * registration in onCreate is paired with unregistration in onDestroy.
 */
package com.ixvatro.xzauto.home;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.APP;
import cn.bc.base.BaseActivity;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.ml.base.http.MLHttpError;
import cn.bc.recycleView.RecyclerViewAdapter;
import cn.bc.recycleView.ViewHolder;
import cn.bc.utils.MLAppDiskCache;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.me.MeProductPublishAddActivity;
import com.ixvatro.xzauto.model.MLAdvantagesData;
import com.ixvatro.xzauto.model.UserData;
import com.ixvatro.xzauto.service.CmService;
import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeBusinessSecondActivity extends BaseActivity {

    @BindView(R.id.home_business_second_gv_list)
    RecyclerView rvList;
    @BindView(R.id.home_business_second_refresh)
    SwipyRefreshLayout mRefresh;
    @BindView(R.id.home_business_second_et_search)
    EditText etSearch;
    /**
     * One-based page number sent as "nowPage"; a pull-up increments it before the request, and a
     * failed pull-up decrements it again.
     */
    private int nowPage = 1;
    /**
     * Set before each request and read in the success callback: true replaces the adapter data,
     * false appends to it.
     */
    private boolean isRefresh = true;
    private RecyclerViewAdapter mAdapter;
    /**
     * Shared by every row to parse the images field, which holds a JSON array of URL strings.
     */
    private Gson mGson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_business_second);
        // Registration lets refresh receive posted strings while the screen exists.
        EventBus.getDefault().register(this);
        // Binding must come before initView, because initView uses rvList, mRefresh and etSearch.
        ButterKnife.bind(this);
        initView();
        // The first load has no key, with nowPage 1 and isRefresh true, so it fills the list from
        // page 1.
        initSecond(null);
    }

    private void initView() {
        etSearch.setImeActionLabel("搜索", EditorInfo.IME_ACTION_SEARCH);
        // Plain text input; setImeOptions follows so the keyboard shows the search action.
        etSearch.setRawInputType(InputType.TYPE_CLASS_TEXT);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Only the search action is handled; it returns true even when the box is empty, so the
        // key press is consumed, and any other action returns false and is left to the default
        // handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean res= false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key=etSearch.getText().toString();
                if(TextUtils.isEmpty(key)){
                    showMessage("请输入搜索内容");
                }else{
                    // A new search starts at page 1 and replaces the list.
                    nowPage = 1;
                    isRefresh = true;
                    initSecond(key);
                }
                res= true;
            }
            return res;
        });
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.app_btn_color));
        // Pulling down reloads page 1 and replaces the list; pulling up asks for the next page and
        // appends it, so after page 2 a pull-up requests page 3.
        mRefresh.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                nowPage = 1;
                isRefresh = true;
            } else {
                nowPage++;
                isRefresh = false;
            }
            // Paging keeps the key in the search box, so pulling after a search pages that search.
            initSecond(etSearch.getText().toString());
        });
        mAdapter = new RecyclerViewAdapter<MLAdvantagesData>(getAty(), R.layout.item_home_business_second) {
            @Override
            protected void setItemData(ViewHolder holder, final MLAdvantagesData itemData, final int position) {
                holder.setTextView(R.id.item_second_goods_tv_title, itemData.productName);
                holder.setTextView(R.id.item_second_goods_tv_now, itemData.presentPrice);
                holder.setTextView(R.id.item_second_goods_tv_summary, itemData.cityName);
                holder.setTextView(R.id.item_second_goods_tv_created, itemData.releaseTime);
                TextView tvOriginal = (TextView) holder.getView(R.id.item_second_goods_tv_original);
                tvOriginal.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // A missing original price shows only the currency sign, still struck through.
                tvOriginal.setText("￥" + (itemData.originalPrice == null ? "" : itemData.originalPrice));
                // Only the first URL of the parsed array is shown; an empty string or empty array
                // leaves the image view as it is.
                if(!TextUtils.isEmpty(itemData.images)){
                    String[] images=mGson.fromJson(itemData.images,String[].class);
                    if (images != null&&images.length!=0) {
                        holder.setImageView(R.id.item_second_goods_iv_image, images[0]);
                    }
                }
            }
        }.setOnItemClickListener(position -> {
            // The row's id is passed as intent data, and the detail screen reads it with
            // getIntentData.
            MLAdvantagesData data = (MLAdvantagesData) mAdapter.getItemData(position);
            startAct(getAty(), HomeBusinessSecondDetailActivity.class, data.id);
        });
        rvList.setLayoutManager(new LinearLayoutManager(getAty()));
        rvList.setAdapter(mAdapter);
    }

    private void initSecond(String key) {
        // With no cached user no request is sent and nothing else runs.
        UserData userData = MLAppDiskCache.getUser();
        if (userData != null) {
            Map<String, String> map = new HashMap<>();
            map.put("isSecondHandFlag", "1");
            map.put("nowPage", String.valueOf(nowPage));
            map.put("cityId", APP.getCityId());
            if (!TextUtils.isEmpty(key)) {
                map.put("key", key);
            }
            map.put("majorId", userData.majorId);
            MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.ADVANTAGE,
                    map, MLAdvantagesData.class, CmService.getInstance());
            // The success callback casts obj to a collection of MLAdvantagesData, so the response
            // must be parsed as a list.
            message.setResList(true);
            loadData(this, "加载...", message, (type, obj) -> {
                List<MLAdvantagesData> list = new ArrayList<>();
                // Copies the result into a new list before handing it to the adapter.
                list.addAll((Collection<? extends MLAdvantagesData>) obj);
                if (isRefresh) {
                    mAdapter.setData(list);
                } else {
                    mAdapter.addData(list);
                }
                // a short page means there is nothing more to load
                if (list.size() < 20) {
                    // For example, a page of 12 rows leaves only pull-down enabled, while exactly
                    // 20 rows keeps pull-up enabled, and the next page may come back empty.
                    mRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
                } else {
                    mRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
                }
                // Ends the spinner for every successful load, whether it was a refresh, a search
                // or a page.
                mRefresh.setRefreshing(false);
            }, (type, obj) -> {
                // A failed pull-up goes back a page, so the next pull asks for it again.
                if (!isRefresh) {
                    nowPage--;
                }
                mRefresh.setRefreshing(false);
                // The failure callback casts obj to MLHttpError and shows its message.
                showMessage(((MLHttpError) obj).errorMessage);
            });
        }
    }

    @OnClick(R.id.home_business_second_iv_add)
    void add() {
        startAct(getAty(), MeProductPublishAddActivity.class);
    }

    /**
     * Receives every posted String on the main thread; only "Product" triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String msg) {
        if(TextUtils.equals("Product",msg)){
            // Reloads page 1 for the key in the search box, replacing the list.
            nowPage = 1;
            isRefresh = true;
            initSecond(etSearch.getText().toString());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
