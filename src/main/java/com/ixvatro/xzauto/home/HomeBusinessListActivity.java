/*
 * Fetches and shows a paged list of businesses, filtered by a type id from the intent, the current
 * city and an optional search key. Three triggers call initBusinessList: a "Search" extra at
 * start-up, the keyboard search action, and the swipe layout. Each sets nowPage and isRefresh
 * first, and the response callback reads isRefresh to decide between replacing and appending. A
 * page with fewer than 20 items turns off pull-up paging. Tapping a row opens the detail screen
 * with that row's companyId.
 */
package com.ixvatro.xzauto.home;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.base.APP;
import cn.bc.base.BaseActivity;
import cn.bc.http.IHttpResultSuccess;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.ml.base.http.MLHttpError;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.adapter.HomePageBusinessAdapter;
import com.ixvatro.xzauto.model.MLBizInformationData;
import com.ixvatro.xzauto.service.CmService;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车市列表
 */

public class HomeBusinessListActivity extends BaseActivity {
    @BindView(R.id.home_business_list_et_search)
    EditText etSearch;
    @BindView(R.id.home_business_list_lv_list)
    ListView lvList;
    @BindView(R.id.home_business_list_refresh)
    SwipyRefreshLayout mRefresh;

    private HomePageBusinessAdapter mAdapter;
    /**
     * One-based page number sent with each request. Search and pull-down reset it to 1, pull-up
     * increments it, and a failed pull-up decrements it again.
     */
    private int nowPage = 1;
    /**
     * When true, the next response replaces the list; when false, it is appended.
     */
    private boolean isRefresh = true;
    private String typeId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_business_list);
        // Binding must happen before initView, which uses etSearch, lvList and mRefresh.
        ButterKnife.bind(this);

        initView();

        // typeId is set before the first request because initBusinessList sends it.
        typeId = (String) getIntentData();
        initSearchData();

    }

    /**
     * 首页搜索跳转过来的
     */
    private void initSearchData() {
        String search = getIntent().getStringExtra("Search");
        // A missing or empty extra loads the first page with no key.
        if (TextUtils.isEmpty(search)) {
            initBusinessList(null);
        }else {
            // The text is placed in the box because later swipe refreshes read the search key from
            // the box.
            etSearch.setText(search);
            initBusinessList(search);
        }
    }

    private void initView() {
        //设置输入法
        etSearch.setImeActionLabel("搜索", EditorInfo.IME_ACTION_SEARCH);
        etSearch.setRawInputType(InputType.TYPE_CLASS_TEXT);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        // An empty search only shows a message and sends no request. A non-empty one restarts at
        // page 1 in replace mode. Returning true consumes the search action, and other actions
        // fall through.
        etSearch.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String search = etSearch.getText().toString();
                if (TextUtils.isEmpty(search)) {
                    showMessage("请输入搜索内容");
                } else {
                    nowPage = 1;
                    isRefresh = true;
                    initBusinessList(search);
                }
                return true;
            }
            return false;
        });

        mRefresh.setColorSchemeColors(this.getResources().getColor(R.color.app_btn_color));

        mRefresh.setOnRefreshListener(direction -> {

            // Pull-down resets the list to page 1. Any other direction loads the next page in
            // append mode. For example, with page 2 shown, a pull-up sets nowPage to 3 and appends
            // the results.
            if(direction == SwipyRefreshLayoutDirection.TOP){
                isRefresh = true;
                nowPage = 1;
            }else{
                isRefresh = false;
                nowPage++;
            }
            // The box's current text is used even if it was edited but never submitted.
            initBusinessList(etSearch.getText().toString());
        });

        mAdapter = new HomePageBusinessAdapter(getAty(), R.layout.item_home_business);
        lvList.setAdapter(mAdapter);
        lvList.setOnItemClickListener((parent, view, position, id) -> {

            MLBizInformationData data = (MLBizInformationData) parent.getAdapter().getItem(position);
            // The row's companyId is the only data passed to the detail screen.
            startAct(getAty(), HomeBusinessDetailActivity.class, data.companyId);
        });

    }

    /**
     * 获取车市列表
     */
    private void initBusinessList(String search) {

        Map<String, String> param = new HashMap<>();
        param.put("nowPage", String.valueOf(nowPage));
        param.put("typeId", typeId);
        // The key is sent trimmed, and only when non-empty.
        if (!TextUtils.isEmpty(search)) {
            param.put("key", search.trim());
        }
        param.put("cityId", APP.getCityId());

        MLHttpRequestMessage mlHttpRequestMessage = new MLHttpRequestMessage(MLHttpType.RequestType.BIZLIST, param, MLBizInformationData.class, CmService.getInstance());
        mlHttpRequestMessage.setResList(true);
        loadData(this, "加载中...", mlHttpRequestMessage, new IHttpResultSuccess() {
            @Override
            public void success(MLHttpType.RequestType type, Object object) {
                List<MLBizInformationData> resultList = new ArrayList<>();
                // The success handler treats the result as a collection of MLBizInformationData.
                resultList.addAll((Collection<? extends MLBizInformationData>) object);


                if(isRefresh){
                    mAdapter.setData(resultList);
                }else {
                    mAdapter.addData(resultList);
                }

                /**
                 * 如果不够分页条数，则不可下一页
                 */
                if(resultList.size() < 20){
                    // For example, 13 items leave only pull-down enabled. Exactly 20 items keep
                    // pull-up enabled, so the next pull-up may return an empty page, which then
                    // disables it.
                    mRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
                }else{
                    mRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
                }

                // The spinner is stopped on both paths, success and failure.
                mRefresh.setRefreshing(false);
            }
        }, (type, obj) -> {
            // A failed pull-up goes back a page, so the next pull asks for it again.
            if (!isRefresh) {
                nowPage--;
            }
            mRefresh.setRefreshing(false);
            showMessage(((MLHttpError) obj).errorMessage);
        });
    }
}
