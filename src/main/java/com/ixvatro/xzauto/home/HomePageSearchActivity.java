/*
 * Searches businesses by keyword within the current city and shows the results as paged rows that
 * reload on pull-down and fetch the next page on pull-up. The keyboard search action and both
 * swipe directions lead to initSearch, which sends the key, city and nowPage. Its success callback
 * replaces or appends adapter data according to isRefresh. The size of each page then decides
 * whether pull-up stays enabled, and tapping a row opens that company's detail screen.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageSearchActivity extends BaseActivity {

    @BindView(R.id.home_search_list_et_search)
    EditText etSearch;
    @BindView(R.id.home_search_list_lv_list)
    ListView lvList;
    @BindView(R.id.home_search_list_refresh)
    SwipyRefreshLayout mRefresh;

    private HomePageBusinessAdapter mAdapter;
    /**
     * One-based page sent as nowPage. It is reset to 1 by a new search or pull-down, raised by
     * pull-up, and lowered again when a pull-up fails.
     */
    private int nowPage = 1;
    /**
     * True when the next response replaces the list, false when it is appended.
     */
    private boolean isRefresh = true;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page_serach);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        etSearch.setImeActionLabel("搜索", EditorInfo.IME_ACTION_SEARCH);
        etSearch.setRawInputType(InputType.TYPE_CLASS_TEXT);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Returns true for the search action even when the text is empty, so that key event is
        // consumed; other actions get default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean isSearch = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key = etSearch.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    showMessage("请输入搜索内容");
                } else {
                    // A new search restarts at page one and replaces whatever the list showed.
                    nowPage = 1;
                    isRefresh = true;
                    initSearch(key);
                }
                isSearch = true;
            }
            return isSearch;
        });
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.app_btn_color));
        // Example: after two pull-ups from page 1, nowPage is 3; a pull-down sets it back to 1 and
        // isRefresh to true.
        mRefresh.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                isRefresh = true;
                nowPage = 1;
            } else {
                isRefresh = false;
                nowPage++;
            }
            // Unlike the keyboard path, swipes search with the current text without checking for
            // empty input.
            initSearch(etSearch.getText().toString());
        });
        mAdapter = new HomePageBusinessAdapter(getAty(), R.layout.item_home_business);
        lvList.setAdapter(mAdapter);
        lvList.setOnItemClickListener((parent, view, position, id) -> {
            // The row's item is read from the adapter, so position indexes the adapter's current
            // data.
            MLBizInformationData data = (MLBizInformationData) parent.getAdapter().getItem(position);
            startAct(getAty(), HomeBusinessDetailActivity.class, data.companyId);
        });
    }

    private void initSearch(String key) {
        Map<String, String> map = new HashMap<>();
        map.put("key", key.trim());
        map.put("cityId", APP.getCityId());
        // Sent as a decimal string, e.g. "2" for the second page.
        map.put("nowPage", String.valueOf(nowPage));
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.BIZSEARCH, map, MLBizInformationData.class, CmService.getInstance());
        // Asks for the response as a list, which the success callback then casts to
        // List<MLBizInformationData>.
        message.setResList(true);
        loadData(HomePageSearchActivity.this, "搜索...", message, (type, obj) -> {
            // Copies the response into a fresh list before handing it to the adapter.
            List<MLBizInformationData> list = new ArrayList<>();
            list.addAll((List<MLBizInformationData>) obj);
            if (isRefresh) {
                mAdapter.setData(list);
            } else {
                mAdapter.addData(list);
            }
            // Fewer than 20 results: nothing more to load, allow only pull-down refresh
            if (list.size() < 20) {
                mRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
            } else {
                mRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
            }
            // Stops the spinner for either swipe direction once data is shown.
            mRefresh.setRefreshing(false);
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
