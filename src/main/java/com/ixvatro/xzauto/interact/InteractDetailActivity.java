/*
 * Shows one user's interaction posts under a header with that user's avatar, name and phone, and
 * lets the viewer comment, reply, like, collect and report. The post passed in the intent fills
 * the header and supplies the userId for the paged list load. Pull down reloads page 1 and pull up
 * appends the next page. The adapter calls back into the listener methods, which store the target
 * post, floor and position in fields that the send button later reads to choose between a
 * top-level comment and a floor reply. Each network success edits the post object locally, writes
 * it back into the adapter list and redraws without reloading.
 */
package com.ixvatro.xzauto.interact;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.base.BaseActivity;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.ml.base.http.MLHttpError;
import cn.bc.utils.DialogUtils;
import cn.bc.utils.EmojiUtils;
import cn.bc.utils.ImageLoader;
import cn.bc.utils.MLAppDiskCache;
import cn.bc.widget.BlurImageView;
import cn.ml.base.utils.MLStrUtil;
import cn.ml.base.utils.ToolsUtil;
import cn.ml.base.widget.dialog.MLSweetDialog;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.adapter.InteractAdapter;
import com.ixvatro.xzauto.model.MLInteractData;
import com.ixvatro.xzauto.service.MLInteractService;
import com.bumptech.glide.Glide;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 互动圈-说说详情页
 */
public class InteractDetailActivity extends BaseActivity
		implements InteractAdapter.InteractListener, View.OnTouchListener {
	/**
	 * These four views live in the inflated header, not the content layout, so they stay null
	 * until initHeaderView binds them.
	 */
	@BindView(R.id.interact_detail_iv_avatar)
	CircleImageView ivAvatar;
	@BindView(R.id.interact_detail_tv_name)
	TextView tvName;
	@BindView(R.id.interact_detail_tv_phone)
	TextView tvPhone;
	@BindView(R.id.interact_detail_iv_blur)
	BlurImageView ivBlur;

	private SwipyRefreshLayout mRefresh;
	private RelativeLayout mReplyLayout;
	private EditText etReply;
	private Button btnReply;
	private ListView lvList;
	private InteractAdapter mAdapter;
	private View mHeaderView;

	/**
	 * Page counter sent with each load; starts at 1 and moves with the refresh direction.
	 */
	private int nowPage = 1;
	/**
	 * True when the next load result should replace the list, false when it should be appended.
	 */
	private boolean isRefresh = true;
	private MLInteractData mInteractData;
	/**
	 * Chosen by the last adapter callback: true after comment, false after reply; the send button
	 * reads it to pick the request.
	 */
	private boolean isComment;
	private MLInteractData.MLInteractionDetail mInteractionChild;
	/**
	 * Index of the floor being replied to inside interactionDetail; the new reply is inserted
	 * right after it.
	 */
	private int mCommmentPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setSystemBarColor(R.color.transparent);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interact_detail);
		// The intent data must be read first because initHeaderView and initInteract both read
		// mInteractData, and initHeaderView must run before initView, which adds the header to the
		// list.
		mInteractData = (MLInteractData) getIntentData();
		initHeaderView();
		initView();
		initInteract();
	}

	private void initHeaderView() {
		mHeaderView = getLayoutInflater().inflate(R.layout.interact_detail_header_view, null);
		ButterKnife.bind(this, mHeaderView);
		tvName.setText(mInteractData.puname);
		tvPhone.setText(mInteractData.puMobile);
		// Strips double quotes and square brackets from the stored value, so a value like
		// ["a.jpg"] becomes a.jpg before it is used as an image path.
		String image = mInteractData.puheadimg.replace("\"", "").replace("[", "").replace("]", "");
		ImageLoader.loadImage(getApplicationContext(), image, ivAvatar);
		// The blurred background uses the same file under "uploads/" of a base URL taken from the
		// "xzauto.files" system property, with a built-in default when the property is unset; the
		// image is resized to 600x600 and blurred with radius 25.
		Glide.with(InteractDetailActivity.this).load(System.getProperty("xzauto.files", "http://203.0.113.10:8888/") + "uploads/" + image).override(600, 600).dontAnimate().bitmapTransform(new BlurTransformation(getAty(), 25)).into(ivBlur);
	}

	private void initView() {
		mRefresh = (SwipyRefreshLayout) findViewById(R.id.interact_detail_mRefresh);
		lvList = (ListView) findViewById(R.id.interact_detail_lv_list);
		mReplyLayout = (RelativeLayout) findViewById(R.id.interact_rl_reply);
		etReply = (EditText) findViewById(R.id.interact_et_content);
		EmojiUtils.setProhibitEmoji(etReply);
		btnReply = (Button) findViewById(R.id.interact_btn_send);
		btnReply.setOnClickListener(v -> showMessage(etReply.getText().toString()));
		mRefresh.setColorSchemeColors(getResources().getColor(R.color.app_btn_color));
		// Pulling from the top resets to page 1 and replaces the list; pulling from the bottom
		// moves to the next page and appends it.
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
		mAdapter = new InteractAdapter(getAty(), R.layout.item_interact_layout_style, true);
		mAdapter.setInteractListener(this);
		lvList.setAdapter(mAdapter);
		lvList.addHeaderView(mHeaderView);
		lvList.setOnTouchListener(this);
		btnReply.setOnClickListener(v -> {
			// The progress dialog opens before validation, so each rejecting branch must dismiss
			// it; on the request branch the success callback dismisses it.
			DialogUtils.showProgressDialog(getAty());
			String content = etReply.getText().toString();
			if (TextUtils.isEmpty(content)) {
				DialogUtils.dismissProgressDialog();
				showMessage("评论内容不能为空!");
			} else if (content.length() > 50) {
				DialogUtils.dismissProgressDialog();
				showMessage("评论内容不能超过50个字符");
			} else {
				if (isComment) {
					//评论主贴
					comment(content);
				} else {
					//评论楼层
					commentChild(content);
				}
			}
		});
	}

	/**
	 * Any touch on the list closes the keyboard and hides and clears the reply box; returning
	 * false leaves the touch to the list, so scrolling and item clicks still work.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		//隐藏软键盘
		ToolsUtil.closeKeybord(etReply, getAty());
		hideReply();
		return false;
	}

	/**
	 * 显示回复框
	 */
	private void showReplyLayout() {
		// Toggles: if the box is already showing, a second comment or reply tap closes it instead
		// of reopening it.
		if (mReplyLayout.isShown()) {
			mReplyLayout.setVisibility(View.GONE);
			ToolsUtil.closeSoftInput(getAty());
		} else {
			mReplyLayout.setVisibility(View.VISIBLE);
			etReply.requestFocus();
			ToolsUtil.openKeybord(etReply, getAty());
		}
	}

	/**
	 * Clearing text and hint here means an unsent draft is lost whenever the box is hidden.
	 */
	private void hideReply() {
		etReply.setText("");
		etReply.setHint("");
		mReplyLayout.setVisibility(View.GONE);
	}

	/**
	 * 评论主贴
	 */
	@Override
	public void comment(MLInteractData interact) {
		isComment = true;
		mInteractData = interact;
		showReplyLayout();
		etReply.setHint("");
		etReply.setText("");
	}

	/**
	 * 评论楼层
	 */
	@Override
	public void reply(MLInteractData interact, MLInteractData.MLInteractionDetail itemData, int position) {
		isComment = false;
		mInteractData = interact;
		mInteractionChild = itemData;
		mCommmentPosition = position;
		showReplyLayout();
		etReply.setText("");
		// The hint names the floor's replier when the floor is itself a reply, otherwise the
		// floor's publisher.
		if (!MLStrUtil.isEmpty(itemData.replyName)) {
			etReply.setHint("回复:" + itemData.replyName);
		} else {
			etReply.setHint("回复:" + itemData.publishName);
		}
	}

	/**
	 * 回复楼层
	 */
	private void commentChild(final String content) {
		Map<String, String> map = new HashMap<>();
		map.put("userId", MLAppDiskCache.getUser().userId);
		map.put("content", content);
		map.put("interaction", mInteractData.kid);//主贴
		map.put("interactionCommentId", mInteractionChild.detailId);//楼层
		MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.INTERACT_REPLY, map, String.class, MLInteractService.getInstance());
		loadData(getAty(), null, message, (type, response) -> {
			// The new floor names the current user as replier, and as its target the person the
			// box hint named: the old floor's replier if it had one, else its publisher.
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
			// Inserting at position + 1 keeps the reply directly under its floor: replying to
			// index 2 puts the new entry at 3 and shifts the old 3 down.
			mInteractData.interactionDetail.add(mCommmentPosition + 1,detail);
			hideReply();
			// Needs the post to still be in the adapter list, since its index there is looked up
			// to write the edited object back before redrawing.
			mAdapter.getList().set(mAdapter.getList().indexOf(mInteractData), mInteractData);
			mAdapter.notifyDataSetChanged();
			DialogUtils.dismissProgressDialog();
		});
	}

	/**
	 * 评论主贴，成功后在本地组装回复内容
	 */
	private void comment(final String comment) {
		Map<String, String> map = new HashMap<>();
		map.put("userId", MLAppDiskCache.getUser().userId);
		map.put("content", comment);
		map.put("interaction", mInteractData.kid);
		MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.INTERACT_REPLY, map, String.class, MLInteractService.getInstance());
		loadData(getAty(), null, message, (type, response) -> {
			MLInteractData.MLInteractionDetail detail = new MLInteractData().new MLInteractionDetail();
			detail.publishName = MLAppDiskCache.getUser().userAccount;
			detail.content = comment;
			// A top-level comment goes at the end of interactionDetail, with the current user's
			// account as publisher.
			mInteractData.interactionDetail.add(detail);
			hideReply();
			mAdapter.getList().set(mAdapter.getList().indexOf(mInteractData), mInteractData);
			mAdapter.notifyDataSetChanged();
			DialogUtils.dismissProgressDialog();
		});
	}

	/**
	 * 主贴点赞
	 * 操作成功后在本地组装点赞信息
	 */
	@Override
	public void praise(final MLInteractData interact) {
		Map<String, String> map = new HashMap<>();
		map.put("userId", MLAppDiskCache.getUser().userId);
		map.put("interId", interact.kid);
		MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.INTERACT_SUPPORT, map, String.class, MLInteractService.getInstance());
		loadData(getAty(), null, message, (type, response) -> {
			// The server call toggles the like, and the local state flips from the old isPraise
			// value. "0" means not yet liked: the user's entry goes in at index 0. Otherwise the
			// user's own entry is removed, wherever it stands.
			if (TextUtils.equals(interact.isPraise, "0")) {
				showMessage("已赞");
				interact.isPraise = "1";
				MLInteractData.MLInteractionPraise praise = new MLInteractData().new MLInteractionPraise();
				praise.praiseName = MLAppDiskCache.getUser().userAccount;
				interact.interactionPraise.add(0, praise);
			} else {
				showMessage(getAty(), "取消赞");
				interact.isPraise = "0";
				// Only the first entry whose praiseName equals the current user's account is
				// removed; if none matches, the list is left as is while isPraise still becomes
				// "0".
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
	 * 举报帖子
	 */
	@Override
	public void report(String id, String kid) {
		// Only the id argument is forwarded to the report request once the user confirms.
		MLSweetDialog dialog = new MLSweetDialog(this, R.layout.dialog_layout_confirm);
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

	/**
	 * 举报
	 */
	private void reportInteract(String id) {
		Map<String, String> map = new HashMap<>();
		map.put("interactionId", id);
		MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.REPORT_INTERACTION, map, String.class, MLInteractService.getInstance());
		loadData(getAty(), null, message, (type, response) -> {
			String result = (String) response;
			// The success message appears only when the response is exactly the string "true"; any
			// other response shows nothing.
			if (TextUtils.equals("true", result)) {
				showMessage("举报成功");
			}
		});
	}

	/**
	 * 收藏互动
	 */
	@Override
	public void collect(final MLInteractData interact) {
		Map<String, String> map = new HashMap<>();
		map.put("userId", MLAppDiskCache.getUser().userId);
		map.put("interId", interact.kid);
		MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.INTERACT_COLLECT, map, String.class, MLInteractService.getInstance());
		loadData(getAty(), null, message, (type, response) -> {
			// Like praise, the local state flips from the old flag: "0" becomes "1" and the count
			// goes up by one, otherwise the flag returns to "0" and the count drops by one.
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
	 * 获取互动数据
	 */
	private void initInteract() {
		Map<String, String> map = new HashMap<>();
		// mInteractData is replaced by comment and reply, so loads after such a tap send the
		// userId of the last post acted on.
		map.put("userId", mInteractData.userId);
		map.put("nowPage", String.valueOf(nowPage));
		MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.INTERACT_MY_ADD, map, MLInteractData.class, MLInteractService.getInstance());
		// Marks the response as a list, which the success callback casts to a collection of
		// MLInteractData.
		message.setResList(true);
		loadData(getAty(), "正在加载...", message, (type, response) -> {
			List<MLInteractData> list = new ArrayList<>();
			list.addAll((Collection<? extends MLInteractData>) response);
			if (isRefresh) {
				mAdapter.setData(list);
			} else {
				//加载更多
				mAdapter.addData(list);
			}
			//数据小于20条的时候，不显示上拉加载更多
			if (list.size() < 20) {
				mRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
			} else {
				mRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
			}
			//结束刷新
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
