/*
 * Lists the user's phone records in pages, using pull-down to reload and pull-up to load more. A
 * refresh gesture sets nowPage and isRefresh, then initPhone sends a PHONELIST request for that
 * page. On success, the list either replaces or extends the adapter's data, and the allowed swipe
 * directions are set from the page size. Tapping a row opens MePhoneRecordDetailActivity with that
 * row's data object.
 */
package com.ixvatro.xzauto.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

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
import com.ixvatro.xzauto.service.MLMeService;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MePhoneRecordActivity extends BaseActivity {

    @BindView(R.id.me_phone_record_rv_list)
    RecyclerView rvList;
    @BindView(R.id.me_phone_record_refresh)
    SwipyRefreshLayout mRefresh;
    private RecyclerViewAdapter mAdapter;
    /**
     * One-based page index sent as "nowPage"; it is reset to 1 on pull-down and increased on
     * pull-up.
     */
    private int nowPage = 1;
    /**
     * Read by the success callback to choose between replacing and appending rows, and by the
     * failure callback to decide whether to roll nowPage back.
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_phone_record);
        ButterKnife.bind(this);
        initView();
        initPhone();
    }

    private void initView() {
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.app_btn_color));
        mRefresh.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                nowPage = 1;
                isRefresh = true;
            } else {
                // The page is advanced before the request; a failed load takes it back.
                nowPage++;
                isRefresh = false;
            }
            initPhone();
        });
        mAdapter = new RecyclerViewAdapter<MLPhoneDetailData>(getAty(), R.layout.item_me_phone_record_layout) {
            @Override
            protected void setItemData(ViewHolder holder, MLPhoneDetailData itemData, int position) {
                // Strips every double quote and square bracket from head_pic, so a value like
                // ["a.jpg"] becomes a.jpg before it is used as the image source.
                String head = itemData.head_pic.replace("\"", "").replace("[", "").replace("]", "");
                holder.setImageView(R.id.item_me_phone_record_iv_image, head);
                holder.setTextView(R.id.item_me_phone_record_tv_created, itemData.lastTime);
                holder.setTextView(R.id.item_me_phone_record_tv_name, itemData.toName);
                holder.setTextView(R.id.item_me_phone_record_tv_phone, itemData.servicePhone);
            }
        }.setOnItemClickListener(position -> {
            MLPhoneDetailData data = (MLPhoneDetailData) mAdapter.getItemData(position);
            // The whole MLPhoneDetailData object for the row is passed on; the detail screen reads
            // its toName and kid.
            startAct(getAty(), MePhoneRecordDetailActivity.class, data);
        });
        rvList.setLayoutManager(new LinearLayoutManager(getAty()));
        rvList.setAdapter(mAdapter);
    }

    private void initPhone() {
        Map<String, String> map = new HashMap<>();
        map.put("nowPage", "" + nowPage);
        MLHttpRequestMessage message = new MLHttpRequestMessage(
                MLHttpType.RequestType.PHONELIST, map, MLPhoneDetailData.class, MLMeService.getInstance());
        // Marks the request as returning a list, so the success callback gets a collection of
        // MLPhoneDetailData and not a single object.
        message.setResList(true);
        loadData(this, "正在加载...", message, (type, obj) -> {
            List<MLPhoneDetailData> list = new ArrayList<>();
            list.addAll((Collection<? extends MLPhoneDetailData>) obj);
            if (isRefresh) {
                mAdapter.setData(list);
            } else {
                mAdapter.addData(list);
            }
            // A page shorter than 20 items is taken to be the last one, so pull-up is switched
            // off. For example, page 1 returns 20 rows, so BOTH directions are allowed; page 2
            // returns 7 rows, which are appended, and only TOP stays enabled.
            if (list.size() < 20) mRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
            else mRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
            // Stops the spinner on every outcome, including the failure path below, so the layout
            // can accept another gesture.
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
