/*
 * Paged message list with pull-down refresh and pull-up load-more. nowPage and isRefresh are
 * shared state: the refresh listener and onResume set them first, then call getMessageList, which
 * sends nowPage and either replaces or appends the results. A failed load-more steps nowPage back.
 * Tapping an item opens its detail by id, and the back key posts "Message" on the EventBus.
 */
package com.ixvatro.xzauto.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.base.BaseActivity;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.ml.base.http.MLHttpError;
import cn.bc.recycleView.RecyclerViewAdapter;
import cn.bc.recycleView.ViewHolder;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.model.MLMessageData;
import com.ixvatro.xzauto.service.MLMeService;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MeMessageActivity extends BaseActivity {

    @BindView(R.id.me_message_refresh)
    SwipyRefreshLayout mRefresh;
    @BindView(R.id.me_message_rv_list)
    RecyclerView rvList;
    private RecyclerViewAdapter<MLMessageData> mAdapter;

    /**
     * One-based page number sent to the server as "nowPage".
     */
    private int nowPage = 1;
    /**
     * true means the next response replaces the adapter data; false means it is appended.
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_message);
        ButterKnife.bind(this);
        getMessageList();
        initView();
    }

    private void initView() {
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.app_btn));
        mRefresh.setOnRefreshListener(direction -> {
            // TOP is a pull-down gesture; any other direction counts as a pull-up.
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                nowPage = 1;
                isRefresh = true;
            } else {
                // nowPage goes up before the request; a failed request takes it back.
                nowPage++;
                isRefresh = false;
            }
            getMessageList();
        });

        mAdapter = new RecyclerViewAdapter<MLMessageData>(getAty(), R.layout.item_me_message) {
            @Override
            protected void setItemData(ViewHolder holder, MLMessageData itemData, int position) {
                holder.setTextView(R.id.item_me_message_tv_title, "《" + itemData.title + "》");
                holder.setTextView(R.id.item_me_message_tv_content, itemData.intro);
                holder.setTextView(R.id.item_me_message_tv_created, itemData.createTime);
                holder.setImageView(R.id.item_me_message_iv_image,itemData.pushImg);
            }
        }.setOnItemClickListener(position -> {
            MLMessageData messageData = mAdapter.getItemData(position);
            // Only the message id is handed to the detail screen.
            startAct(getAty(), MeMessageDetailActivity.class, messageData.id);
        });
        rvList.setLayoutManager(new LinearLayoutManager(getAty()));
        rvList.setAdapter(mAdapter);
    }

    private void getMessageList() {
        Map<String, String> datas = new HashMap<>();
        datas.put("nowPage", nowPage + "");
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.MESSAGECOUNT, datas, MLMessageData.class, MLMeService.getInstance());
        // Marks the response as a list; the success callback casts t to a collection of
        // MLMessageData.
        message.setResList(true);
        loadData(this, "正在加载...", message, (requestType, t) -> {
            List<MLMessageData> list = new ArrayList<>();
            list.addAll((Collection<? extends MLMessageData>) t);
            if (isRefresh) {
                mAdapter.setData(list);
            } else {
                mAdapter.addData(list);
            }

            // A page of fewer than 20 items is treated as the last one: 20 items leaves BOTH
            // directions on so pull-up can load more, while 7 items limits the layout to TOP.
            if (list.size() < 20) {
                mRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
            } else {
                mRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
            }

            // Stops the spinner in both refresh and load-more modes.
            mRefresh.setRefreshing(false);
        }, (type, obj) -> {
            // A failed pull-up goes back a page, so the next pull asks for it again.
            if (!isRefresh) {
                nowPage--;
            }
            mRefresh.setRefreshing(false);
            // The failure object is cast to MLHttpError to show its message.
            showMessage(((MLHttpError) obj).errorMessage);
        });

    }

    @Override
    protected void onResume() {
        // Reloads from page 1, replacing the list, so returning from the detail screen after
        // paging shows each message once.
        nowPage = 1;
        isRefresh = true;
        getMessageList();
        super.onResume();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Posts "Message" and still lets default back handling close the screen.
            EventBus.getDefault().post("Message");
        }
        return super.onKeyDown(keyCode, event);
    }
}
