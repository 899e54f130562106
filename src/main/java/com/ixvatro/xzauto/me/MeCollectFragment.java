/*
 * Shows one paged list of the user's collections: businesses or products, chosen by the boolean
 * argument. Data comes from the server page by page and is refreshed by swiping. Each fetch goes
 * through loadData with this fragment as success and error callback. success replaces or appends
 * the adapter's data according to isRefresh; error rolls back nowPage after a failed load-more.
 * nowPage and isRefresh are shared state, set by onRefresh, the cancel callbacks and the EventBus
 * handler just before each fetch. The fragment registers with EventBus in onCreate and unregisters
 * in onDestroy.
 */
package com.ixvatro.xzauto.me;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.base.BaseFragment;
import cn.bc.http.IHttpResultError;
import cn.bc.http.IHttpResultSuccess;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.bc.recycleView.OnItemClickListener;
import cn.bc.recycleView.RecyclerViewAdapter;
import cn.bc.recycleView.ViewHolder;
import cn.bc.utils.MLAppDiskCache;
import cn.ml.base.http.MLHttpError;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.home.HomeBusinessDetailActivity;
import com.ixvatro.xzauto.home.HomeBusinessSecondDetailActivity;
import com.ixvatro.xzauto.model.MLAdvantageCollectData;
import com.ixvatro.xzauto.model.MLBizInformationData;
import com.ixvatro.xzauto.service.CmService;
import com.ixvatro.xzauto.service.MLMeService;
import com.ixvatro.xzauto.service.MLResgiterService;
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

/**
 * 我的收藏  商家和产品
 */

public class MeCollectFragment extends BaseFragment implements IHttpResultSuccess, IHttpResultError,
        SwipyRefreshLayout.OnRefreshListener {
    @BindView(R.id.me_collect_rv_list)
    RecyclerView rvList;
    @BindView(R.id.me_collect_refresh)
    SwipyRefreshLayout mRefresh;

    /**
     * Item layout ids; initView passes one of these to the adapter according to isBusiness.
     */
    private static final int GOODS = R.layout.item_collect_goods;
    private static final int BUSINESS = R.layout.item_collect_business;

    private static final String ARG_PARAM = "param";

    private RecyclerViewAdapter mAdapter;
    /**
     * Read from the arguments in onCreate; it stays false when there are none, which gives the
     * product list.
     */
    private boolean isBusiness;
    /**
     * Page number sent as "nowPage". It starts at 1, is reset to 1 for a full reload and goes up
     * by one for each pull from the bottom.
     */
    private int nowPage = 1;
    /**
     * When true, the next successful list replaces the adapter's data; when false, it is appended.
     */
    private boolean isRefresh = true;
    private Gson mGson = new Gson();
    /**
     * Cached root view, so the fragment inflates, binds and first fetches only once per instance.
     */
    private View view;

    public static MeCollectFragment newInstance(boolean isBusiness) {
        MeCollectFragment fragment = new MeCollectFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM, isBusiness);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isBusiness = getArguments().getBoolean(ARG_PARAM);
        }
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and starts loading. Later calls return the cached view with
        // its list and data intact.
        if (view == null) {
            initView(inflater, container);
        } else {
            container.removeView(view);
        }
        return view;
    }

    private void initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_me_collect, container, false);
        ButterKnife.bind(this, view);
        initView();
        // The first fetch uses nowPage 1 and isRefresh true, so it fills the list from scratch.
        if (isBusiness) {
            initCollectBiz();
        } else {
            initCollectProduct();
        }
    }

    private void initView() {
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.app_btn_color));
        mRefresh.setOnRefreshListener(this);
        // The item layout is fixed when the adapter is built. setItemData and the click handler
        // branch on the same flag, so each item's data type matches the layout.
        mAdapter = new RecyclerViewAdapter<Object>(getActivity(), isBusiness ? BUSINESS : GOODS) {
            @Override
            protected void setItemData(ViewHolder holder, Object itemData, int position) {
                if (isBusiness) {
                    setItemDateBusiness(holder, itemData, position);
                } else {
                    setItemDataGoods(holder, itemData, position);
                }
            }
        }.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void ItemOnClick(int position) {
                if (isBusiness) {
                    // Business rows open the business detail by companyId, product rows open the
                    // product detail by id.
                    MLBizInformationData data = (MLBizInformationData) mAdapter.getItemData(position);
                    startAct(getFragment(), HomeBusinessDetailActivity.class, data.companyId);//商家详情
                } else {
                    MLAdvantageCollectData data = (MLAdvantageCollectData) mAdapter.getItemData(position);
                    startAct(getFragment(), HomeBusinessSecondDetailActivity.class, data.id);//产品详情
                }
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(mAdapter);
    }

    /**
     * 设置产品收藏数据
     */
    private void setItemDataGoods(ViewHolder holder, Object itemData, int position) {
        final MLAdvantageCollectData data = (MLAdvantageCollectData) itemData;
        holder.setTextView(R.id.item_collect_goods_tv_title, data.productName);
        holder.setTextView(R.id.item_collect_goods_tv_now, data.presentPrice);
        holder.setTextView(R.id.item_collect_goods_tv_summary, data.cityName);
        TextView tvOriginal = (TextView) holder.getView(R.id.item_collect_goods_tv_original);
        // Strikes through the original price so it reads as the old price beside the present one.
        tvOriginal.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // A null original price shows only the currency sign.
        tvOriginal.setText("￥" + (data.originalPrice == null ? "" : data.originalPrice));
        TextView tvCancel = (TextView) holder.getView(R.id.item_collect_goods_tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collect(data.id);
            }
        });
        // images holds a JSON array of strings, and only its first entry is shown. An empty
        // string, or an array with no entries, leaves the image view untouched.
        if (!TextUtils.isEmpty(data.images)) {
            String[] images = mGson.fromJson(data.images, String[].class);
            if (images != null && images.length != 0) {
                holder.setImageView(R.id.item_collect_goods_iv_image, images[0]);
            }
        }
    }

    /**
     * 设置商家收藏数据
     */
    private void setItemDateBusiness(ViewHolder holder, Object itemData, int position) {
        final MLBizInformationData data = (MLBizInformationData) itemData;
        holder.setImageView(R.id.item_collect_business_iv_image, data.companyPicture);
        holder.setTextView(R.id.item_collect_business_tv_title, data.companyName);
        // The integer star drives the label, the number of stars and the rating; for example, 4
        // gives "4.0分" and four filled stars.
        holder.setTextView(R.id.item_collect_business_tv_star, data.star + ".0分");
        holder.setTextView(R.id.item_collect_business_tv_sideline, data.sideline);
        RatingBar rbStar = (RatingBar) holder.getView(R.id.item_collect_business_rb_star);
        rbStar.setNumStars(data.star);
        rbStar.setRating(data.star);
        TextView tvCancel = (TextView) holder.getView(R.id.item_collect_goods_tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                businessCollect(data.companyId);
            }
        });
    }

    /**
     * Uses the current nowPage and isRefresh; a cancel or a collect event resets them to page 1
     * first.
     */
    public void initCollectProduct() {
        // The request is parsed as a list of MLAdvantageCollectData; the fixed isSecondHandFlag
        // "1" is sent with the page number.
        Map<String, String> map = new HashMap<>();
        map.put("nowPage", String.valueOf(nowPage));
        map.put("isSecondHandFlag", "1");
        MLHttpRequestMessage message = new MLHttpRequestMessage(
                MLHttpType.RequestType.ADVANTAGECOLLCETLIST, map, MLAdvantageCollectData.class,
                MLMeService.getInstance());
        message.setResList(true);
        loadData(getActivity(), null, message, this, this);
    }

    public void initCollectBiz() {
        Map<String, String> map = new HashMap<>();
        map.put("nowPage", String.valueOf(nowPage));
        // The business list is keyed by the cached user's userId sent as depotId.
        map.put("depotId", MLAppDiskCache.getUser().userId);
        MLHttpRequestMessage message = new MLHttpRequestMessage(
                MLHttpType.RequestType.MYCOLLECTBIZ, map, MLBizInformationData.class,
                MLMeService.getInstance());
        message.setResList(true);
        loadData(getActivity(), null, message, this, this);
    }

    @Override
    public void success(MLHttpType.RequestType type, Object obj) {
        // Any type other than MYCOLLECTBIZ is handled as the product list.
        if (type == MLHttpType.RequestType.MYCOLLECTBIZ) {
            List<MLBizInformationData> list = new ArrayList<>();
            list.addAll((Collection<? extends MLBizInformationData>) obj);
            if (isRefresh) {
                mAdapter.setData(list);
            } else {
                mAdapter.addData(list);
            }
            // A page holds at most 20 items here. Fewer than 20 means the last page, so only a
            // pull-down stays enabled, while a full page also allows pulling up. For example, 20
            // items enable BOTH; a pull-up asks for page 2; if 7 items come back, they are
            // appended and the direction returns to TOP.
            if (list.size() < 20) {
                mRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
            } else {
                mRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
            }
            // Stops the spinner in both branches; error() stops it for a failed request.
            mRefresh.setRefreshing(false);
        } else {
            List<MLAdvantageCollectData> list = new ArrayList<>();
            list.addAll((Collection<? extends MLAdvantageCollectData>) obj);
            if (isRefresh) {
                mAdapter.setData(list);
            } else {
                mAdapter.addData(list);
            }
            if (list.size() < 20) {
                mRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
            } else {
                mRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
            }
            mRefresh.setRefreshing(false);
        }
    }

    /**
     * 产品取消收藏
     */
    private void collect(String id) {
        // Cancels a product collection. Only a success callback is passed. A reply of exactly
        // "true" reloads page 1 as a fresh list; any other reply only shows the failure message.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("isSecondHandFlag", "1");
        MLHttpRequestMessage message = new MLHttpRequestMessage(
                MLHttpType.RequestType.ADVANTAGECOLLECT, map, String.class, MLResgiterService.getInstance());
        loadData(getActivity(), null, message, new IHttpResultSuccess() {
            @Override
            public void success(MLHttpType.RequestType type, Object obj) {
                String result = (String) obj;
                if (TextUtils.equals("true", result)) {
                    showMessage("操作成功");
                    nowPage = 1;
                    isRefresh = true;
                    initCollectProduct();
                } else {
                    showMessage("操作失败");
                }
            }
        });
    }

    /**
     * 商家取消收藏
     */
    private void businessCollect(String companyId) {
        Map<String, String> map = new HashMap<>();
        // The key is sent capitalised, as "CompanyId", to the CmService request.
        map.put("CompanyId", companyId);
        MLHttpRequestMessage message = new MLHttpRequestMessage(
                MLHttpType.RequestType.BIZCOLLECT, map, String.class, CmService.getInstance());
        loadData(getActivity(), null, message, new IHttpResultSuccess() {
            @Override
            public void success(MLHttpType.RequestType type, Object obj) {
                String result = (String) obj;
                if (TextUtils.equals("true", result)) {
                    showMessage("操作成功");
                    nowPage = 1;
                    isRefresh = true;
                    initCollectBiz();
                } else {
                    showMessage("操作失败");
                }
            }
        });
    }

    @Override
    public void error(MLHttpType.RequestType type, Object obj) {
        // A failed pull-up goes back a page, so the next pull asks for it again.
        if (!isRefresh) {
            nowPage -= 1;
        }
        mRefresh.setRefreshing(false);
        // obj is cast to MLHttpError, so an error callback must deliver one.
        showMessage(((MLHttpError) obj).errorMessage);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A pull-down restarts at page 1 and replaces the list. Any other direction fetches the
        // next page and appends it; for example, from page 2 a pull-up requests page 3.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            nowPage = 1;
            isRefresh = true;
        } else {
            nowPage += 1;
            isRefresh = false;
        }
        if (isBusiness) {
            initCollectBiz();
        } else {

            initCollectProduct();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String msg) {
        // String events arrive on the main thread. Each fragment reacts only to the message for
        // its own kind of list and reloads that list from page 1.
        if (isBusiness && TextUtils.equals("Me_Business_Collect", msg)) {
            nowPage = 1;
            isRefresh = true;
            initCollectBiz();
        } else if (!isBusiness && TextUtils.equals("Me_Product_Collect", msg)) {
            nowPage = 1;
            isRefresh = true;
            initCollectProduct();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here balances the register in onCreate, so no events reach a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
