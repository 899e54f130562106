/*
 * Shows the individual calls for one phone-record entry, loaded page by page with pull-down and
 * pull-up. onCreate binds the views, sets up the list and refresh listener, takes the
 * MLPhoneDetailData passed in the intent, shows its toName as the title and requests the first
 * page. Each PHONEDETAIL request sends that entry's kid together with nowPage. The results replace
 * or extend the adapter's rows, following the same 20-item paging rule as the record list.
 */
package com.ixvatro.xzauto.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.base.BaseActivity;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.ml.base.http.MLHttpError;
import cn.bc.recycleView.RecyclerViewAdapter;
import cn.bc.recycleView.ViewHolder;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.model.MLPhoneDetailData;
import com.ixvatro.xzauto.model.MLPhoneDetailListData;
import com.ixvatro.xzauto.service.MLMeService;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MePhoneRecordDetailActivity extends BaseActivity {

    @BindView(R.id.me_phone_record_detail_rv_list)
    RecyclerView rvList;
    @BindView(R.id.me_phone_record_detail_tv_title)
    TextView tvTitle;
    @BindView(R.id.me_phone_record_detail_refresh)
    SwipyRefreshLayout mRefresh;
    private RecyclerViewAdapter mAdapter;
    /**
     * Set from the intent in onCreate and used for the title and for the kid in every request, so
     * it must not be null before initPhoneDetail runs.
     */
    private MLPhoneDetailData detailData;
    private int nowPage = 1;
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_phone_record_detail);
        ButterKnife.bind(this);
        initView();
        // initView only sets up listeners and the adapter, so it can run before this; the request
        // that needs detailData starts only after it is assigned.
        detailData = (MLPhoneDetailData) getIntentData();
        // With no intent data, detailData is null and this line throws NullPointerException.
        tvTitle.setText(detailData.toName);
        initPhoneDetail();
    }

    private void initView() {
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.app_btn_color));
        mRefresh.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                // Pull-down starts over from page 1 and replaces the rows; pull-up advances the
                // page first, and a failed load moves it back.
                isRefresh = true;
                nowPage = 1;
            } else {
                isRefresh = false;
                nowPage++;
            }
            initPhoneDetail();
        });

        mAdapter = new RecyclerViewAdapter<MLPhoneDetailListData>(getAty(), R.layout.item_me_phone_recoder_detail_layout) {
            @Override
            protected void setItemData(ViewHolder holder, MLPhoneDetailListData itemData, int position) {
                holder.setTextView(R.id.item_me_phone_record_detail_tv_phone, itemData.servicePhone);
                // phoneLength is shown with the unit 分钟 (minutes) appended, so a value of 3
                // appears as 3分钟.
                holder.setTextView(R.id.item_me_phone_record_detail_tv_time, itemData.phoneLength + "分钟");
                holder.setTextView(R.id.item_me_phone_record_detail_tv_created, itemData.createTime);
            }
        }.setOnItemClickListener(position -> {
        });
        rvList.setLayoutManager(new LinearLayoutManager(getAty()));
        rvList.setAdapter(mAdapter);

    }

    private void initPhoneDetail() {
        Map<String, String> map = new HashMap<>();
        // kid selects which phone record's calls are fetched; nowPage selects the page within
        // them.
        map.put("kid", detailData.kid);
        map.put("nowPage", "" + nowPage);
        MLHttpRequestMessage message = new MLHttpRequestMessage(
                MLHttpType.RequestType.PHONEDETAIL, map, MLPhoneDetailListData.class, MLMeService.getInstance());
        message.setResList(true);
        loadData(this, "正在加载...", message, (type, obj) -> {
            List<MLPhoneDetailListData> list = new ArrayList<>();
            list.addAll((Collection<? extends MLPhoneDetailListData>) obj);
            if (isRefresh) {
                mAdapter.setData(list);
            } else {
                mAdapter.addData(list);
            }
            // Fewer than 20 rows means this was the last page, so pull-up is disabled; a full page
            // of 20 keeps both directions enabled.
            if (list.size() < 20) mRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
            else mRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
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
