/*
 * Shows a paged list of interaction posts, with the request type picked from a label string passed
 * at launch: "发表" for the user's own posts, "与我相关" for related posts, and any other label for
 * collected posts. onCreate binds the views, initData picks the request type and title, and
 * initView builds the adapter and loads page 1 through initInteract. Adapter callbacks (comment,
 * reply, praise, report, collect) send requests through loadData. On success they change the same
 * MLInteractData object held by the adapter and redraw, without reloading. The reply bar is
 * shared: comment() and reply() store their target in fields, and send() reads those fields later.
 */
package com.ixvatro.xzauto.interact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.BaseActivity;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.ml.base.http.MLHttpError;
import cn.bc.utils.DialogUtils;
import cn.bc.utils.EmojiUtils;
import cn.bc.utils.MLAppDiskCache;
import cn.ml.base.utils.MLStrUtil;
import cn.ml.base.utils.ToolsUtil;
import cn.ml.base.widget.dialog.MLSweetDialog;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.adapter.InteractAdapter;
import com.ixvatro.xzauto.model.MLInteractData;
import com.ixvatro.xzauto.service.MLInteractService;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the adapter's listener for the per-post buttons, and as the list's touch listener so
 * the reply bar closes when the list is touched.
 */
public class InteractCollectActivity extends BaseActivity implements InteractAdapter.InteractListener, View.OnTouchListener {

    @BindView(R.id.interact_et_content) EditText etReply;
    @BindView(R.id.interact_rl_reply) RelativeLayout mReplyLayout;
    @BindView(R.id.interact_collect_lv_list) ListView lvList;
    @BindView(R.id.interact_collect_refresh) SwipyRefreshLayout mRefresh;
    @BindView(R.id.interact_collect_tv_title) TextView tvTitle;
    private InteractAdapter mAdapter;

    /**
     * isComment is true when comment() opened the reply bar and false when reply() opened it;
     * send() uses it to choose between comment and commentChild. isMyPosts becomes true only for
     * the "发表" label.
     */
    private boolean isComment, isMyPosts;
    /**
     * The list endpoint used by initInteract; it stays null if initData matches neither source.
     */
    private MLHttpType.RequestType requestType;
    /**
     * mInteractionChild, mInteractData and mCommmentPosition describe what the open reply bar
     * answers; they are overwritten each time the bar is opened.
     */
    private MLInteractData.MLInteractionDetail mInteractionChild;
    private MLInteractData mInteractData;
    private int mCommmentPosition;
    /**
     * Paging state: nowPage starts at 1. While isRefresh is true a loaded page replaces the
     * adapter data; while it is false the page is appended.
     */
    private boolean isRefresh = true;
    private int nowPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interact_colloect_activiy);
        ButterKnife.bind(this);

        // Must follow ButterKnife.bind because initData writes tvTitle, and it must precede
        // initView because initInteract sends requestType.
        initData(getIntentData());
        initView();
    }

    /**
     * Reads two sources in turn: the "data" extra, then intentData, so intentData wins when both
     * are present. If there is an intent but it has no extras, the early return exits the whole
     * method and intentData is never read.
     */
    private void initData(Object intentData) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle args = intent.getExtras();
            if (args == null) return;
            String title = args.getString("data");
            if (TextUtils.equals(title, "发表")) {
                isMyPosts = true;
                requestType = MLHttpType.RequestType.INTERACT_MY_ADD;
                tvTitle.setText(title);
            }
        }

        if (intentData != null) {
            // The cast needs intentData to be a String; for example "与我相关" selects
            // INTERACT_MY_REPLY and "收藏" falls to INTERACT_MY_COLLECT.
            String type = (String) intentData;
            tvTitle.setText(String.valueOf(intentData));
            if (TextUtils.equals(type, "发表")) {
                isMyPosts = true;
                requestType = MLHttpType.RequestType.INTERACT_MY_ADD;

            } else if (TextUtils.equals(type, "与我相关")) {
                requestType = MLHttpType.RequestType.INTERACT_MY_REPLY;

            } else {
                requestType = MLHttpType.RequestType.INTERACT_MY_COLLECT;
            }
        }
    }

    private void initView() {
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.app_btn_color));
        // Pulling down resets to page 1 and replaces the list; pulling up moves one page forward
        // and appends. For example, after pages 1 and 2 have loaded, a pull-up requests nowPage 3.
        mRefresh.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                isRefresh = true;
                nowPage = 1;
            } else {
                isRefresh = false;
                nowPage++;
            }
            initInteract();
        });

        // isMyPosts must be set by initData before this point, because it chooses the adapter
        // variant and, in report(), turns reporting into deleting.
        if (isMyPosts) {
            mAdapter = new InteractAdapter(getAty(), true);
        } else {
            mAdapter = new InteractAdapter(getAty(), R.layout.item_interact_layout_style);
        }

        // Blocks emoji input in the reply box.
        EmojiUtils.setProhibitEmoji(etReply);
        mAdapter.setInteractListener(this);
        lvList.setAdapter(mAdapter);
        lvList.setOnTouchListener(this);
        initInteract();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ToolsUtil.closeKeybord(etReply, getAty());
        // Clearing the text and the hint as well keeps a half-typed draft from being sent later to
        // a different target.
        hideReply();
        return false;
    }

    @OnClick(R.id.interact_rl_send)
    void send() {
        String content = etReply.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showMessage("评论内容不能为空!");
        } else if (content.length() > 50) {
            showMessage("评论内容不能超过50个字符");
        } else {
            DialogUtils.showProgressDialog(getAty());
            if (isComment) {
                comment(content);
            } else {
                commentChild(content);
            }
        }
    }

    /**
     * Toggles the bar: if it is already showing, the bar closes even though the caller has just
     * stored a new target.
     */
    private void showReplyLayout() {
        if (mReplyLayout.isShown()) {
            mReplyLayout.setVisibility(View.GONE);
            ToolsUtil.closeSoftInput(getAty());
        } else {
            mReplyLayout.setVisibility(View.VISIBLE);
            etReply.requestFocus();
            ToolsUtil.openKeybord(etReply, getAty());
        }
    }

    private void hideReply() {
        etReply.setText("");
        etReply.setHint("");
        mReplyLayout.setVisibility(View.GONE);
    }

    @Override
    public void comment(MLInteractData interact) {
        isComment = true;
        mInteractData = interact;
        showReplyLayout();
        etReply.setHint("");
        etReply.setText("");
    }

    @Override
    public void reply(MLInteractData interact, MLInteractData.MLInteractionDetail itemData, int position) {
        isComment = false;
        mInteractData = interact;
        mInteractionChild = itemData;
        mCommmentPosition = position;
        showReplyLayout();
        etReply.setText("");
        if (!MLStrUtil.isEmpty(itemData.replyName)) {
            etReply.setHint("回复:" + itemData.replyName);
        } else {
            etReply.setHint("回复:" + itemData.publishName);
        }
    }

    /**
     * Uses the INTERACT_REPLY request type, adding interactionCommentId to target the answered
     * entry. On success it builds the new entry locally instead of reloading the list.
     */
    private void commentChild(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MLAppDiskCache.getUser().userId);
        map.put("content", content);
        map.put("interaction", mInteractData.kid);
        map.put("interactionCommentId", mInteractionChild.detailId);
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.INTERACT_REPLY, map, String.class,
                MLInteractService.getInstance());
        loadData(getAty(), null, message, (type, obj) -> {
            MLInteractData.MLInteractionDetail detail = new MLInteractData().new MLInteractionDetail();
            // The current user is stored as replyName, the author of this reply.
            detail.replyName = MLAppDiskCache.getUser().userAccount;
            // The new reply is addressed to whoever wrote the comment being answered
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
            // Inserted right after the answered comment, at mCommmentPosition + 1, the position
            // reply() recorded.
            mInteractData.interactionDetail.add(mCommmentPosition + 1, detail);
            hideReply();
            // Writes the object back over its own slot and redraws. This needs mInteractData to
            // still be in the adapter list, because an indexOf of -1 makes set throw.
            mAdapter.getList().set(mAdapter.getList().indexOf(mInteractData), mInteractData);
            mAdapter.notifyDataSetChanged();
            DialogUtils.dismissProgressDialog();
        });
    }

    /**
     * Same request type as commentChild, but without interactionCommentId. On success a new entry
     * is appended at the end of interactionDetail with only publishName and content set.
     */
    private void comment(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MLAppDiskCache.getUser().userId);
        map.put("content", content);
        map.put("interaction", mInteractData.kid);
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.INTERACT_REPLY, map, String.class,
                MLInteractService.getInstance());
        loadData(getAty(), null, message, (type, obj) -> {
            MLInteractData.MLInteractionDetail detail = new MLInteractData().new MLInteractionDetail();
            detail.publishName = MLAppDiskCache.getUser().userAccount;
            detail.content = content;
            mInteractData.interactionDetail.add(detail);
            hideReply();
            mAdapter.getList().set(mAdapter.getList().indexOf(mInteractData), mInteractData);
            mAdapter.notifyDataSetChanged();
            DialogUtils.dismissProgressDialog();
        });

    }

    @Override
    public void praise(MLInteractData interact) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MLAppDiskCache.getUser().userId);
        map.put("interId", interact.kid);
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.INTERACT_SUPPORT, map, String.class,
                MLInteractService.getInstance());
        loadData(getAty(), null, message, (type, obj) -> {
            if (TextUtils.equals(interact.isPraise, "0")) {
                showMessage("已赞");
                interact.isPraise = "1";
                MLInteractData.MLInteractionPraise praise = new MLInteractData().new MLInteractionPraise();
                praise.praiseName = MLAppDiskCache.getUser().userAccount;
                // The current user's praise goes in at the front; un-praising removes the user's
                // own entry, wherever it stands.
                interact.interactionPraise.add(0, praise);

            } else {
                showMessage(getAty(), "取消赞");
                interact.isPraise = "0";
                // Removes only the first entry whose praiseName matches the current account; if
                // none matches, the list is left unchanged.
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

    @Override
    public void report(String id, String kid) {
        if (isMyPosts) {
            deleteInteract(kid);
        } else {
            final MLSweetDialog dialog = new MLSweetDialog(this, R.layout.dialog_layout_confirm);
            dialog.setSweetMessage("是否举报此条互动？")
                    .setSweetPositive("确定", new MLSweetDialog.OnClickToDismissListener() {
                        @Override
                        public void onClickAfterDismiss(View v) {
                            reportInteract(id);
                        }
                    }).setSweetNegative("取消", new MLSweetDialog.OnClickToDismissListener() {
                @Override
                public void onClickAfterDismiss(View v) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Success is shown only when the response string is exactly "true"; any other result gives no
     * feedback.
     */
    private void reportInteract(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("interactionId", id);
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.REPORT_INTERACTION, map, String.class,
                MLInteractService.getInstance());
        loadData(getAty(), null, message, (type, obj) -> {
            String result = (String) obj;
            if (TextUtils.equals("true", result)) {
                showMessage("举报成功");
            }
        });
    }

    /**
     * The request is sent only from the positive button of the confirmation dialog.
     */
    private void deleteInteract(String kid) {
        final MLSweetDialog dialog = new MLSweetDialog(this, R.layout.dialog_layout_confirm);
        dialog.setSweetMessage("是否此条互动？")
                .setSweetPositive("确定", new MLSweetDialog.OnClickToDismissListener() {
                    @Override
                    public void onClickAfterDismiss(View v) {
                        Map<String, String> map = new HashMap<>();
                        map.put("kid", kid);
                        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.INTERACT_DEL, map, String
                                .class,
                                MLInteractService.getInstance());
                        loadData(getAty(), null, message, (type, obj) -> {
                            showMessage("删除成功");
                            // The "Delete" event lets other screens subscribed on the default bus
                            // update. The list then reloads from page 1, replacing the list.
                            EventBus.getDefault().post("Delete");
                            nowPage = 1;
                            isRefresh = true;
                            initInteract();
                        });
                    }
                })
                .setSweetNegative("取消", new MLSweetDialog.OnClickToDismissListener() {
                    @Override
                    public void onClickAfterDismiss(View v) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void collect(MLInteractData interact) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MLAppDiskCache.getUser().userId);
        map.put("interId", interact.kid);
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.INTERACT_COLLECT, map, String.class,
                MLInteractService.getInstance());
        loadData(getAty(), null, message, (type, obj) -> {
            EventBus.getDefault().post("Collect");
            // The direction follows the state before the request: a value that MLStrUtil.compare
            // matches to "0" counts as not yet collected.
            if (MLStrUtil.compare(interact.isCollection, "0")) {
                showMessage(getAty(), "收藏成功");
                interact.isCollection = "1";
                interact.collectioncount++;
            } else {
                showMessage(getAty(), "取消收藏成功");
                interact.isCollection = "0";
                interact.collectioncount--;
            }
            mAdapter.getList().set(mAdapter.getList().indexOf(interact), interact);
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Sends userId and nowPage to the endpoint stored in requestType. setResList(true) makes the
     * success callback receive a collection of MLInteractData, which is copied into a new list
     * before it reaches the adapter.
     */
    final void initInteract() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MLAppDiskCache.getUser().userId);
        map.put("nowPage", String.valueOf(nowPage));
        MLHttpRequestMessage message = new MLHttpRequestMessage(requestType, map, MLInteractData.class, MLInteractService
                .getInstance());
        message.setResList(true);
        loadData(this, "正在加载...", message, (type, obj) -> {
            List<MLInteractData> list = new ArrayList<>();
            list.addAll((Collection<? extends MLInteractData>) obj);
            // The isRefresh value read here is the one set by the pull that started this load.
            if (isRefresh) {
                mAdapter.setData(list);
            } else {
                mAdapter.addData(list);
            }
            // A short page means there is nothing more to load
            if (list.size() < 20) {
                // For example, a page of 7 items allows only pull-down, while a page of 20
                // re-enables pull-up for the next page.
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
            // The failure callback expects an MLHttpError and shows its errorMessage.
            showMessage(((MLHttpError) obj).errorMessage);
        });

    }


}
