/*
 * A fragment that shows a paged feed of interaction posts in a ListView, with the user's avatar
 * and three counters in a list header, and an inline reply box for commenting. On first view
 * creation it fetches the counters and the first page. Swipe gestures either reload page 1 and
 * replace the list or fetch the next page and append it. Adapter callbacks record which post or
 * entry is the target before the send button is used, then send a request and, on success, change
 * the tapped item in place and redraw. String events from EventBus trigger a full reload while the
 * fragment is between onCreate and onDestroy.
 */
package com.ixvatro.xzauto.interact;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.APP;
import cn.bc.base.BaseFragment;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.ml.base.http.MLHttpError;
import cn.bc.utils.DialogUtils;
import cn.bc.utils.EmojiUtils;
import cn.bc.utils.ImageLoader;
import cn.bc.utils.MLAppDiskCache;
import cn.ml.base.utils.MLStrUtil;
import cn.ml.base.utils.ToolsUtil;
import cn.ml.base.widget.dialog.MLSweetDialog;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.adapter.InteractAdapter;
import com.ixvatro.xzauto.model.MLInteractCountData;
import com.ixvatro.xzauto.model.MLInteractData;
import com.ixvatro.xzauto.model.UserData;
import com.ixvatro.xzauto.service.MLInteractService;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 互动界面
 */

@SuppressWarnings("ALL")
public class InteractFragment extends BaseFragment implements InteractAdapter.InteractListener, View.OnTouchListener {

    /**
     * The three header counters are bound from the header layout by initHeaderView, not from the
     * main layout, and their text is written by initCount.
     */
    @BindView(R.id.interact_tv_publish)
    TextView tvPublish;
    @BindView(R.id.interact_tv_about)
    TextView tvAbout;
    @BindView(R.id.interact_tv_collect)
    TextView tvCollect;

    /**
     * Found by id in the main layout by initInteractView, unlike the header fields.
     */
    ListView lvList;

    SwipyRefreshLayout mRefresh;

    private InteractAdapter mAdapter;

    /**
     * Cached root view, so later onCreateView calls return the same hierarchy with its list and
     * paging state.
     */
    private View view;

    /**
     * One-based page sent to the server; isRefresh chooses whether the next result replaces the
     * list (true) or is appended (false).
     */
    private int nowPage = 1;
    private boolean isRefresh = true;

    /**
     * Targets of the next send, set by the comment() and reply() callbacks before the user presses
     * send.
     */
    private MLInteractData mInteractData;
    private MLInteractData.MLInteractionDetail mInteractionChild;

    /**
     * True when send posts a top-level comment on mInteractData; false when it replies to
     * mInteractionChild.
     */
    private boolean isComment;

    private RelativeLayout mReplyLayout;
    private EditText etReply;
    private Button btnReply;

    @BindView(R.id.interact_iv_avatar) CircleImageView ivAvatar;

    private View mHeaderView;

    /**
     * Index within mInteractData.interactionDetail of the entry tapped in reply(); commentChild
     * inserts the local copy right after it.
     */
    private int mCommmentPosition;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime rather than per view; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds the view and starts loading; later calls call
        // container.removeView on the cached view and return it again.
        if (view == null) {
            initView(inflater, container);
        } else {
            container.removeView(view);
        }
        return view;
    }

    private void initView(LayoutInflater inflater, ViewGroup container) {
        // The header is inflated before initInteractView because that method adds mHeaderView to
        // the list; counters and page 1 are requested last.
        view = inflater.inflate(R.layout.fragment_interact, container, false);
        initHeaderView(inflater);
        initInteractView();
        initCount();
        initInteract();
    }

    private void initHeaderView(LayoutInflater inflater) {
        // ButterKnife binds the @BindView fields and @OnClick ids of this class against the header
        // view, so those ids are looked up in the header layout.
        mHeaderView = inflater.inflate(R.layout.fragment_interact_header_view, null);
        ButterKnife.bind(this, mHeaderView);
        String image = MLAppDiskCache.getAvatar();
        if (!TextUtils.isEmpty(image)) {
            ImageLoader.loadImage(getContext().getApplicationContext(), image, ivAvatar);
        }
    }

    private void initInteractView() {
        mRefresh = (SwipyRefreshLayout) view.findViewById(R.id.interact_refresh);
        lvList = (ListView) view.findViewById(R.id.interact_lv_list);
        mReplyLayout = (RelativeLayout) view.findViewById(R.id.interact_rl_reply);
        etReply = (EditText) view.findViewById(R.id.interact_et_content);
        EmojiUtils.setProhibitEmoji(etReply);
        btnReply = (Button) view.findViewById(R.id.interact_btn_send);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.app_btn_color));
        // A top pull resets to page 1 in replace mode; a bottom pull advances nowPage and switches
        // to append mode. The counters are refetched on both.
        mRefresh.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                isRefresh = true;
                nowPage = 1;
            } else {
                isRefresh = false;
                nowPage++;
            }
            initCount();
            initInteract();
        });
        mAdapter = new InteractAdapter(getContext(), R.layout.item_interact_layout_style);
        mAdapter.setInteractListener(this);
        lvList.setAdapter(mAdapter);
        // The header takes the first ListView row, ahead of the adapter's items.
        lvList.addHeaderView(mHeaderView);
        // Every touch on the list goes to onTouch, which closes the reply box.
        lvList.setOnTouchListener(this);
        btnReply.setOnClickListener(v -> {
            // The progress dialog is shown before the checks; the empty and too-long paths close it.
            DialogUtils.showProgressDialog(getActivity());
            String content = etReply.getText().toString();
            if (TextUtils.isEmpty(content)) {
                DialogUtils.dismissProgressDialog();
                showMessage("评论内容不能为空!");
            } else if (content.length() > 50) {
                DialogUtils.dismissProgressDialog();
                showMessage("评论内容不能超过50个字符");
            } else {
                // The target comes from whichever of comment() or reply() ran last.
                if (isComment) {
                    comment(content);
                } else {
                    commentChild(content);
                }
            }
        });
    }

    @OnClick({R.id.interact_tv_publish, R.id.interact_tv_about, R.id.interact_tv_collect, R.id.interact_btn_publish})
    void onClick(View v) {
        switch (v.getId()) {
        case R.id.interact_tv_publish:
            startCollect("发表");
            break;
        case R.id.interact_tv_about:
            startCollect("与我相关");
            break;
        case R.id.interact_tv_collect:
            startCollect("收藏");
            break;
        case R.id.interact_btn_publish:
            // The counter labels open InteractCollectActivity with the label text as the argument;
            // the publish button opens InteractPublishActivity.
            startAct(getFragment(), InteractPublishActivity.class);
            break;
        }
    }

    private void startCollect(String name) {
        startAct(getFragment(), InteractCollectActivity.class, name);
    }

    private void showReplyLayout() {
        // Toggles the box, so a second comment or reply tap while it is open hides it and closes
        // the keyboard.
        if (mReplyLayout.isShown()) {
            mReplyLayout.setVisibility(View.GONE);
            ToolsUtil.closeSoftInput(getActivity());
        } else {
            mReplyLayout.setVisibility(View.VISIBLE);
            etReply.requestFocus();
            ToolsUtil.openKeybord(etReply, getActivity());
        }
    }

    /**
     * Clears text and hint and hides the box; it does not close the keyboard, which onTouch does
     * separately.
     */
    private void hideReply() {
        etReply.setText("");
        etReply.setHint("");
        mReplyLayout.setVisibility(View.GONE);
    }

    @Override public void comment(MLInteractData interact) {
        isComment = true;
        mInteractData = interact;
        showReplyLayout();
        etReply.setHint("");
        etReply.setText("");
    }

    @Override public void reply(MLInteractData interact, MLInteractData.MLInteractionDetail itemData, int position) {
        isComment = false;
        mInteractData = interact;
        mInteractionChild = itemData;
        mCommmentPosition = position;
        showReplyLayout();
        etReply.setText("");
        // In entries, replyName holds the writer of a reply and publishName its addressee; a
        // top-level comment has only publishName, its writer. So the hint names whoever wrote the
        // tapped entry.
        if (!MLStrUtil.isEmpty(itemData.replyName)) {
            etReply.setHint("回复:" + itemData.replyName);
        } else {
            etReply.setHint("回复:" + itemData.publishName);
        }
    }

    /**
     * Sends the same INTERACT_REPLY request as comment(String), with interactionCommentId added to
     * name the entry being answered.
     */
    private void commentChild(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MLAppDiskCache.getUser().userId);
        map.put("content", content);
        map.put("interaction", mInteractData.kid);
        map.put("interactionCommentId", mInteractionChild.detailId);
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.INTERACT_REPLY, map, String.class,
                MLInteractService.getInstance());
        loadData(getContext(), null, message, (type, response) -> {
            // The local copy uses the current account as writer and addresses it to the tapped
            // entry's writer: its reply fields if it is a reply, its publish fields if it is a
            // top-level comment.
            MLInteractData.MLInteractionDetail detail = new MLInteractData().new MLInteractionDetail();
            detail.replyName = MLAppDiskCache.getUser().userAccount;
            if (!MLStrUtil.isEmpty(mInteractionChild.replyName)) {
                detail.publishName = mInteractionChild.replyName;
                detail.publishHx = mInteractionChild.replyHx;
                detail.publishPhone = mInteractionChild.replyPhone;
            } else {
                detail.publishName = mInteractionChild.publishName;
                detail.publishHx = mInteractionChild.publishHx;
                detail.publishPhone = mInteractionChild.publishPhone;
            }
            detail.content = content;
            // The new reply is placed directly after the comment at mCommmentPosition, the position
            // of the tapped entry recorded by reply().
            mInteractData.interactionDetail.add(mCommmentPosition + 1, detail);
            hideReply();
            // The row changes because mInteractData was changed in place; the set call puts the
            // same object back at its own index before the redraw.
            mAdapter.getList().set(mAdapter.getList().indexOf(mInteractData), mInteractData);
            mAdapter.notifyDataSetChanged();
            DialogUtils.dismissProgressDialog();
            // Counters are refetched because a new comment can change them.
            initCount();
        });
    }

    /**
     * Sends a top-level comment on mInteractData and, on success, appends a local entry with only
     * publishName set to the current account, the same shape a top-level comment has.
     */
    private void comment(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MLAppDiskCache.getUser().userId);
        map.put("content", content);
        map.put("interaction", mInteractData.kid);
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.INTERACT_REPLY, map, String.class,
                MLInteractService.getInstance());
        loadData(getContext(), null, message, (type, response) -> {
            MLInteractData.MLInteractionDetail detail = new MLInteractData().new MLInteractionDetail();
            detail.publishName = MLAppDiskCache.getUser().userAccount;
            detail.content = content;
            mInteractData.interactionDetail.add(detail);
            hideReply();
            mAdapter.getList().set(mAdapter.getList().indexOf(mInteractData), mInteractData);
            mAdapter.notifyDataSetChanged();
            DialogUtils.dismissProgressDialog();
            initCount();
        });
    }

    /**
     * The local change depends on isPraise before the call: "0" marks the post praised and adds
     * the user's name first in the praise list. Any other value, including null, marks it
     * unpraised and removes the first entry with the user's name.
     */
    @Override public void praise(MLInteractData interact) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MLAppDiskCache.getUser().userId);
        map.put("interId", interact.kid);
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.INTERACT_SUPPORT, map, String.class,
                MLInteractService.getInstance());
        loadData(getContext(), null, message, (type, response) -> {
            if (TextUtils.equals(interact.isPraise, "0")) {
                showMessage("已赞");
                interact.isPraise = "1";
                MLInteractData.MLInteractionPraise praise = new MLInteractData().new MLInteractionPraise();
                praise.praiseName = MLAppDiskCache.getUser().userAccount;
                interact.interactionPraise.add(0, praise);
            } else {
                showMessage(getContext(), "取消赞");
                interact.isPraise = "0";
                // On unpraise the current user's own entry is removed, wherever it stands.
                for (int i = 0; i < interact.interactionPraise.size(); i++) {
                    if (TextUtils.equals(interact.interactionPraise.get(i).praiseName, MLAppDiskCache.getUser().userAccount)) {
                        interact.interactionPraise.remove(i);
                        break;
                    }
                }
            }
            mAdapter.getList().set(mAdapter.getList().indexOf(interact), interact);
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * The dialog's positive button sends the report for id; the negative button only dismisses.
     */
    @Override public void report(String id, String kid) {
        MLSweetDialog dialog = new MLSweetDialog(getActivity(), R.layout.dialog_layout_confirm);
        dialog.setSweetMessage("是否举报此条互动？").setSweetPositive("确定", new MLSweetDialog.OnClickToDismissListener() {
            @Override public void onClickAfterDismiss(View v) {
                reportInteract(id);
            }
        }).setSweetNegative("取消", new MLSweetDialog.OnClickToDismissListener() {
            @Override public void onClickAfterDismiss(View v) {
                dialog.dismiss();
            }
        }).show();
    }

    private void reportInteract(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("interactionId", id);
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.REPORT_INTERACTION, map, String.class,
                MLInteractService.getInstance());
        loadData(getActivity(), null, message, (type, response) -> {
            String resp = ((String) response);
            // Only the exact response "true" shows the success message; other responses give no
            // feedback.
            if (TextUtils.equals("true", resp)) {
                showMessage("举报成功");
            }
        });
    }

    /**
     * On success, the flag and collectioncount are toggled locally by one, using MLStrUtil.compare
     * of isCollection with "0" to pick the direction. The counters are then refetched.
     */
    @Override public void collect(MLInteractData interact) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MLAppDiskCache.getUser().userId);
        map.put("interId", interact.kid);
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.INTERACT_COLLECT, map, String.class,
                MLInteractService.getInstance());
        loadData(getContext(), null, message, (type, response) -> {
            if (MLStrUtil.compare(interact.isCollection, "0")) {
                showMessage(getContext(), "收藏成功");
                interact.isCollection = "1";
                interact.collectioncount++;
            } else {//0 未收藏
                showMessage(getContext(), "取消收藏成功");
                interact.isCollection = "0";
                interact.collectioncount--;
            }
            mAdapter.getList().set(mAdapter.getList().indexOf(interact), interact);
            mAdapter.notifyDataSetChanged();
            initCount();
        });
    }

    /**
     * Returns false so the ListView still scrolls and handles item clicks after the reply box is
     * closed.
     */
    @Override public boolean onTouch(View v, MotionEvent event) {
        ToolsUtil.closeKeybord(etReply, getActivity());
        hideReply();
        return false;
    }

    private void initInteract() {
        UserData user = MLAppDiskCache.getUser();
        // Without a cached user no request is sent, and the refresh spinner is left as it is.
        if (user != null) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", user.userId);
            map.put("nowPage", String.valueOf(nowPage));
            map.put("majorId", MLAppDiskCache.getUser().majorId);
            map.put("cityId", APP.getCityId());
            MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.INTERACT_LIST, map,
                    MLInteractData.class, MLInteractService.getInstance());
            // setResList marks the response as a list of MLInteractData, which the success
            // callback casts to a Collection.
            message.setResList(true);
            loadData(getContext(), "正在加载...", message, (type, response) -> {
                List<MLInteractData> list = new ArrayList<>();
                list.addAll((Collection<MLInteractData>) response);
                // A replacing load stores the first post's kid as the latest interaction in the
                // disk cache; appending loads leave it unchanged.
                if (isRefresh) {
                    mAdapter.setData(list);
                    if (!list.isEmpty()) {
                        //更新当前最新互动
                        MLAppDiskCache.setInteract(list.get(0).kid);
                    }
                } else {
                    mAdapter.addData(list);
                }
                // A page is treated as holding 20 posts: 20 or more enables pulling up for the
                // next page, fewer marks the last page and allows only pull-to-refresh. For
                // example, 7 posts gives TOP.
                if (list.size() < 20) {
                    mRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
                } else {
                    mRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
                }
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
    }

    private void initCount() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MLAppDiskCache.getUser().userId);
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.INTERACT_COUNT, map,
                MLInteractCountData.class, MLInteractService.getInstance());
        loadData(getActivity(), null, message, (type, response) -> {
            MLInteractCountData counts = ((MLInteractCountData) response);
            // A null count is shown as "0", and each label is followed by a newline and its
            // number, e.g. "收藏\n0".
            String myCounts = counts.myCounts == null ? "0" : counts.myCounts;
            String myDetails = counts.myDetails == null ? "0" : counts.myDetails;
            String myCollects = counts.myCollections == null ? "0" : counts.myCollections;
            tvPublish.setText("发表" + "\n" + myCounts);
            tvAbout.setText("与我相关" + "\n" + myDetails);
            tvCollect.setText("收藏" + "\n" + myCollects);

        });
    }

    /**
     * Every known event reloads the counters and page 1, replacing the list; other strings are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refesh(String msg) {
        if (TextUtils.equals("Publish", msg)) {
            nowPage = 1;
            isRefresh = true;
            initCount();
            initInteract();
        } else if (TextUtils.equals("Delete", msg)) {
            nowPage = 1;
            isRefresh = true;
            initCount();
            initInteract();
        } else if (TextUtils.equals("City", msg)) {
            nowPage = 1;
            isRefresh = true;
            initCount();
            initInteract();
        } else if (TextUtils.equals("Collect", msg)) {
            nowPage = 1;
            isRefresh = true;
            initCount();
            initInteract();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so events stop once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
