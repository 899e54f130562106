/*
 * Lists the user's published second-hand product entries in a swipe-refresh RecyclerView, loading
 * them from the server one page at a time. onCreate binds views, then initView wires the refresh
 * listener and adapter, then initSecondList fetches page nowPage. The nowPage/isRefresh pair, set
 * by the pull direction, decides whether a response replaces or appends rows. A successful delete
 * or a "Product" EventBus string resets to page 1 and reloads.
 */
package com.ixvatro.xzauto.me;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.BaseActivity;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.bc.recycleView.RecyclerViewAdapter;
import cn.bc.recycleView.ViewHolder;
import cn.bc.utils.ImageLoader;
import cn.ml.base.utils.MLStrUtil;
import cn.ml.base.widget.roundedimageview.RoundedImageView;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.home.HomeBusinessSecondDetailActivity;
import com.ixvatro.xzauto.model.MLAdvantagesData;
import com.ixvatro.xzauto.service.MLCarListService;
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

public class MeProductPublishActivity extends BaseActivity {

    /**
     * 1-based page number sent with each list request; raised by one on a bottom pull and set back
     * to 1 on every full reload.
     */
    private int nowPage = 1;
    /**
     * True makes the next response replace the adapter data, false appends it; it must be set
     * together with nowPage before initSecondList runs.
     */
    private boolean isRefresh = true;
    @BindView(R.id.me_product_publish_refresh)
    SwipyRefreshLayout mRefresh;
    @BindView(R.id.me_product_publish_rv_list)
    RecyclerView rvList;
    private RecyclerViewAdapter mAdapter;
    Gson mGson = new Gson();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_product_publish_activiy);
        // Registering before the first load lets a "Product" event reach refresh for the
        // Activity's whole life; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Must run before initView, which dereferences mRefresh and rvList.
        ButterKnife.bind(this);
        initView();
        initSecondList();
    }

    private void initView() {
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.app_btn_color));
        // A top pull restarts at page 1 and replaces the list; a bottom pull asks for the next
        // page and appends. For example, with pages 1 and 2 shown, a bottom pull sends nowPage 3.
        mRefresh.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                nowPage = 1;
                isRefresh = true;
            } else {
                nowPage += 1;
                isRefresh = false;
            }
            initSecondList();
        });
        mAdapter = new RecyclerViewAdapter<MLAdvantagesData>(getAty(), R.layout.item_me_product_publsh_layout) {
            @Override
            protected void setItemData(ViewHolder holder, MLAdvantagesData itemData, int position) {
                holder.setTextView(R.id.item_me_product_publish_tv_name, itemData.productName);
                holder.setTextView(R.id.item_me_product_publish_tv_current, itemData.presentPrice);
                holder.setTextView(R.id.item_me_product_publish_tv_summary, itemData.cityName);
                TextView tvOriginal= (TextView) holder.getView(R.id.item_me_product_publish_tv_original);
                tvOriginal.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // A null originalPrice shows only the currency sign instead of the text "null".
                tvOriginal.setText("￥" + (itemData.originalPrice==null ? "" : itemData.originalPrice));
                TextView tvDelete = (TextView) holder.getView(R.id.item_me_product_publish_tv_delete);
                // The listener is reset on every bind, so a recycled row deletes the id of the
                // item it currently shows.
                tvDelete.setOnClickListener(v -> delete(itemData.id));
                RoundedImageView ivImage = (RoundedImageView) holder.getView(R.id.item_me_product_publish_iv_image);
                // images holds a JSON array of URL strings and only the first entry is loaded; an
                // empty field or empty array loads nothing.
                if (!TextUtils.isEmpty(itemData.images)) {
                    String[] images = mGson.fromJson(itemData.images, String[].class);
                    if (images != null && images.length != 0) {
                        ImageLoader.loadImage(mContext,images[0],ivImage);
                    }
                }
            }
        }.setOnItemClickListener(position -> {
            // The clicked row's id is passed to the detail screen.
            MLAdvantagesData data = ((MLAdvantagesData) mAdapter.getItemData(position));
        startAct(getAty(), HomeBusinessSecondDetailActivity.class, data.id);
    });
        rvList.setLayoutManager(new LinearLayoutManager(getAty()));
        rvList.setAdapter(mAdapter);
    }

    @OnClick(R.id.me_product_publish_iv_add)
    void add() {
        startAct(getAty(),MeProductPublishAddActivity.class);
    }

    private void initSecondList() {
        Map<String, String> map = new HashMap<>();
        map.put("isSecondHandFlag", "1");
        map.put("nowPage", String.valueOf(nowPage));
        // The callback below casts respMsg to a collection of MLAdvantagesData, which is why the
        // list flag is set here.
        MLHttpRequestMessage msg = new MLHttpRequestMessage(MLHttpType.RequestType.SECONDHANDJIAN, map, MLAdvantagesData.class, MLCarListService.getInstance());
        msg.setResList(true);
        this.loadData(this, msg, (requestType, respMsg) -> {
            // Copied into a fresh list before being handed to setData or addData.
            List<MLAdvantagesData> dataList = new ArrayList<>();
            dataList.addAll((Collection<? extends MLAdvantagesData>) respMsg);
            if (isRefresh) {
                mAdapter.setData(dataList);
            } else {
                mAdapter.addData(dataList);
            }
            // fewer than a full page means no more data, so only pull-down refresh stays enabled
            if (dataList.size() < 20) {
                mRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
            }else {
                mRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
            }
            // Stops the spinner whether the page was full or short.
            mRefresh.setRefreshing(false);
        });
    }

    final void delete(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("isSecondHandFlag", "1");
        map.put("id", id);
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.DELSECONDJIAN, map, String.class, MLCarListService.getInstance());
        loadData(this, message, (requestType, respMsg) -> {
            // Only an exact "true" reply counts as success; any other reply shows nothing and
            // leaves the list unchanged.
            if (MLStrUtil.compare(((String) respMsg) , "true")) {
                showMessage("删除成功");
                // Reloads from page 1, replacing the list, so no row shows twice after paging.
                nowPage = 1;
                isRefresh = true;
                initSecondList();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String msg) {
        // Every other string event is ignored.
        if (TextUtils.equals("Product", msg)) {
            nowPage = 1;
            isRefresh = true;
            initSecondList();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops EventBus from calling refresh on a destroyed Activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
