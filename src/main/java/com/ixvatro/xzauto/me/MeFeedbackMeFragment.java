/*
 * Shows the current user's feedback entries in a paged list, where a pull at the top reloads page
 * 1 and a pull at the bottom loads the next page. The refresh listener sets nowPage and isRefresh,
 * then initFeedback requests that page for the disk-cached user. On success the page replaces or
 * extends the adapter data, and the bottom pull stays enabled only while pages come back full. On
 * failure a load-more rolls the page number back. A "Feedback" string posted on EventBus also
 * reloads from page 1, so registration in onCreate is paired with unregistration in onDestroy.
 */
package com.ixvatro.xzauto.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.base.BaseFragment;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.ml.base.http.MLHttpError;
import cn.bc.recycleView.RecyclerViewAdapter;
import cn.bc.recycleView.ViewHolder;
import cn.bc.utils.ImageLoader;
import cn.bc.utils.MLAppDiskCache;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.model.MeFeedbackListData;
import com.ixvatro.xzauto.model.UserData;
import com.ixvatro.xzauto.service.MLMeService;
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

public class MeFeedbackMeFragment extends BaseFragment {

    @BindView(R.id.me_feedback_refresh)
    SwipyRefreshLayout mRefresh;
    @BindView(R.id.me_feedback_rv_list)
    RecyclerView rvList;
    /**
     * Inflated once per fragment instance and returned again on later onCreateView calls, so the
     * bound views, adapter and loaded rows survive view recreation.
     */
    private View view;
    private RecyclerViewAdapter mAdapter;

    /**
     * One-based page number sent to the server; it is moved forward or reset before each request
     * and moved back when a load-more fails.
     */
    private int nowPage = 1;
    /**
     * True when the pending response should replace the list, false when it should be appended.
     */
    private boolean isRefresh = true;
    /**
     * Shared by every bound row to parse that row's feedbackImages JSON array.
     */
    private Gson mGson;

    public MeFeedbackMeFragment() {
        mGson = new Gson();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than with the view, so events are received for the whole fragment
        // lifetime up to onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding and the first request happen only when no view is cached yet.
        if (view == null) {
            initView(inflater, container);
        } else {
            // A reused view is detached from the container before being returned again.
            container.removeView(view);
        }
        return view;
    }

    private void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_me_feedback_me, container, false);
        ButterKnife.bind(this, view);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.app_btn_color));
        // A top pull resets to page 1 in replace mode; any other direction appends the next page,
        // e.g. after page 2 is shown a bottom pull requests page 3.
        mRefresh.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                isRefresh = true;
                nowPage = 1;
            } else {
                isRefresh = false;
                nowPage++;
            }
            initFeedback();
        });

        mAdapter = new RecyclerViewAdapter<MeFeedbackListData>(getActivity(), R.layout.item_me_feedback_layout) {

            @Override
            protected void setItemData(ViewHolder holder, MeFeedbackListData itemData, int position) {
                holder.setTextView(R.id.item_me_feedback_tv_title, itemData.feedbackDetail);
                holder.setTextView(R.id.item_me_feedback_tv_time, "提交时间：" + itemData.createTime);
                TextView tvRecord = (TextView) holder.getView(R.id.item_me_feedback_tv_record);
                ImageView iv0 = (ImageView) holder.getView(R.id.item_me_feedback_iv_image1);
                ImageView iv1 = (ImageView) holder.getView(R.id.item_me_feedback_iv_image2);
                ImageView iv2 = (ImageView) holder.getView(R.id.item_me_feedback_iv_image3);
                // Rows are recycled, so all three images are cleared first; otherwise a one-image
                // row could keep a previous row's second and third pictures.
                iv0.setImageDrawable(null);
                iv1.setImageDrawable(null);
                iv2.setImageDrawable(null);
                // The reply line is hidden when there is no reply text, null included.
                if (TextUtils.isEmpty(itemData.replay)) {
                    tvRecord.setVisibility(View.GONE);
                } else {
                    tvRecord.setText("回复:" + itemData.replay);
                    tvRecord.setVisibility(View.VISIBLE);
                }
                // feedbackState "0", "1" and "2" each pick a label; any other value, null
                // included, leaves the state text empty.
                String state = "";
                if (TextUtils.equals("0", itemData.feedbackState)){
                    state = "未读";
                }else if (TextUtils.equals("1", itemData.feedbackState)){
                    state = "已读";
                }else if (TextUtils.equals("2", itemData.feedbackState)){
                    state = "已回复";
                }
                holder.setTextView(R.id.item_me_feedback_tv_state, state);
                if (!TextUtils.isEmpty(itemData.feedbackImages)) {
                    // Images arrive as a JSON string array; a length from 1 to 3 fills that many
                    // slots in order, and an empty array or more than three leaves all slots
                    // cleared.
                    String[] images = mGson.fromJson(itemData.feedbackImages, String[].class);
                    if (images.length == 3) {
                        ImageLoader.loadImage(mContext, images[0], iv0);
                        ImageLoader.loadImage(mContext, images[1], iv1);
                        ImageLoader.loadImage(mContext, images[2], iv2);
                    } else if (images.length == 2) {
                        ImageLoader.loadImage(mContext, images[0], iv0);
                        ImageLoader.loadImage(mContext, images[1], iv1);
                    } else if (images.length == 1) {
                        ImageLoader.loadImage(mContext, images[0], iv0);
                    }
                }

            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(mAdapter);
        // The first load uses the field defaults, page 1 in replace mode.
        initFeedback();
    }

    private void initFeedback() {
        // No request is made when no user is cached.
        UserData userData = MLAppDiskCache.getUser();
        if (userData != null){
            Map<String, String> map = new HashMap<>();
            map.put("userId", userData.userId);
            map.put("nowPage", String.valueOf(nowPage));
            MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.GET_FEEDBACK_LIST,map, MeFeedbackListData.class, MLMeService.getInstance());
            // Marks the response as a list, and the success callback receives a collection that is
            // copied into a typed list.
            message.setResList(true);
            loadData(getActivity(), "正在加载...", message, (type, obj) -> {
                List<MeFeedbackListData> list = new ArrayList<>();
                list.addAll((Collection<? extends MeFeedbackListData>) obj);
                // Chooses between replacing the adapter data and appending to it.
                if (isRefresh) {
                    mAdapter.setData(list);
                } else {
                    mAdapter.addData(list);
                }

                // a page shorter than 20 items means there is nothing more to load
                if (list.size() < 20) {
                    // E.g. 7 items allow only the top pull, which disables load-more; exactly 20
                    // allow both directions.
                    mRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
                } else {
                    mRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
                }
                // Stops the spinner whichever pull started the request.
                mRefresh.setRefreshing(false);
            }, (type, obj) -> {
                // A failed pull-up goes back a page, so the next pull asks for it again.
                if (!isRefresh) {
                    nowPage--;
                }
                mRefresh.setRefreshing(false);
                // The failure object is cast to MLHttpError and its message is shown to the user.
                showMessage(((MLHttpError) obj).errorMessage);
            });
        }
    }

    /**
     * Delivered on the main thread because it ends in adapter and view updates; it reloads from
     * page 1, replacing the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String msg){
        // Only the exact string "Feedback" triggers a reload; other strings on the bus, such as
        // "Modify" handled by MeFragment, are ignored here.
        if (TextUtils.equals("Feedback",msg)){
            nowPage = 1;
            isRefresh = true;
            initFeedback();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before the superclass teardown so no event is delivered to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
