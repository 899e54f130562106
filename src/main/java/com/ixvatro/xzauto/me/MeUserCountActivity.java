/*
 * Shows a paged, searchable list of users with their total count. initView() sets up the keyboard
 * search action, the two-way pull-to-refresh and the adapter, and onCreate() then loads page 1
 * with no key. Every load goes through initCount(), which reads the shared nowPage and isRefresh
 * fields: the search action and a pull from the top reset them to page 1 and replace the list,
 * while a pull from the bottom advances the page and appends. After each reply the row count
 * decides whether pulling up stays available.
 */
package com.ixvatro.xzauto.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.base.BaseActivity;
import cn.bc.http.IHttpResultSuccess;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.ml.base.http.MLHttpError;
import cn.bc.recycleView.RecyclerViewAdapter;
import cn.bc.recycleView.ViewHolder;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.model.MLUserCountData;
import com.ixvatro.xzauto.service.MLMeService;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeUserCountActivity extends BaseActivity {

    @BindView(R.id.me_user_count_et_key)
    EditText etSearch;

    @BindView(R.id.me_user_count_refresh)
    SwipyRefreshLayout mRefresh;

    @BindView(R.id.me_user_count_rv_list)
    RecyclerView rvList;

    @BindView(R.id.me_user_count_tv_count)
    TextView tvCount;

    private RecyclerViewAdapter mAdapter;

    /**
     * Page sent with the next request; raised by a bottom pull and lowered again if that load
     * fails.
     */
    private int nowPage = 1;
    /**
     * True means the next reply replaces the list, false means it is appended; the error handler
     * also reads it.
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_user_count);
        ButterKnife.bind(this);

        initView();

        initCount(null);
    }

    private void initView() {
        etSearch.setImeActionLabel("搜索", EditorInfo.IME_ACTION_SEARCH);
        etSearch.setRawInputType(InputType.TYPE_CLASS_TEXT);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

                boolean handle = false;
                // 判断是否是搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = etSearch.getText().toString();
                    // An empty key only shows a hint; page and mode stay as they were and no
                    // request is made.
                    if (TextUtils.isEmpty(key)) {
                        showMessage("请输入搜索内容");
                    } else {
                        nowPage = 1;
                        isRefresh = true;
                        initCount(key);
                    }

                    // The search action is consumed whether or not a request was sent.
                    handle = true;
                }
                return handle;
            }
        });

        //刷新数据
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.app_btn_color));
        mRefresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Both directions reuse the current text in the search box, so paging keeps
                // whatever filter is typed there even if it was never submitted.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    nowPage = 1;
                    isRefresh = true;
                } else {
                    nowPage++;
                    isRefresh = false;
                }

                initCount(etSearch.getText().toString());
            }
        });

        mAdapter = new RecyclerViewAdapter<MLUserCountData.MLUserList>(getAty(), R.layout.item_me_user_count_layout) {
            @Override
            protected void setItemData(ViewHolder holder, MLUserCountData.MLUserList itemData, final int position) {
                holder.setTextView(R.id.item_me_user_count_tv_name, itemData.userName);
                // Masks the middle of the number, keeping the first three and last four
                // characters: 13812345678 becomes 138****5678.
                String phone = itemData.servicePhone.substring(0, 3) + "****" + itemData.servicePhone.substring(itemData.servicePhone.length() - 4, itemData.servicePhone.length());
                holder.setTextView(R.id.item_me_user_count_tv_phone, phone);
            }

        };

        rvList.setLayoutManager(new LinearLayoutManager(getAty()));
        rvList.setAdapter(mAdapter);
    }

    /**
     * 初始化数量
     */
    private void initCount(String key) {
        Map<String, String> map = new HashMap<>();
        // Without a search term the key parameter is left out entirely rather than sent empty.
        if (!TextUtils.isEmpty(key)) {
            map.put("key", key);
        }
        // nowPage goes with every request; a new search resets it to 1 first.
        map.put("nowPage", String.valueOf(nowPage));
        MLHttpRequestMessage req = new MLHttpRequestMessage(MLHttpType.RequestType.USERCOUNT,
                map, MLUserCountData.class, MLMeService.getInstance());

        loadData(this, "正在加载...", req, new IHttpResultSuccess() {
            @Override
            public void success(MLHttpType.RequestType type, Object obj) {
                MLUserCountData countData = (MLUserCountData) obj;
                //设置用户数量
                tvCount.setText("用户量:" + countData.total);

                //设置用户列表
                List<MLUserCountData.MLUserList> list = new ArrayList<>();
                // Copies the reply's users into a new list before handing it to the adapter.
                list.addAll(countData.userList);

                if (isRefresh) {
                    mAdapter.setData(list);
                } else {
                    mAdapter.addData(list);
                }

                // Fewer than 20 rows is taken as the last page, so only the top pull stays; with
                // 20 rows the bottom pull is allowed again for the next page.
                if (list.size() < 20) {
                    mRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
                } else {
                    mRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
                }

                // Stops the spinner for whichever direction started this load.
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
