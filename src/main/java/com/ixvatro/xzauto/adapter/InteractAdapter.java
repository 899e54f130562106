/*
 * Fills one row of an interaction feed: each setItemData call binds the row's views into this
 * adapter's fields, builds new image-grid and comment-list adapters for that row, wires its tap
 * handlers and then fills text, avatar, toggle states, images and comments through initItemData.
 * Taps on collect, praise, report, comment and on a comment inside the nested list all go out
 * through one InteractListener, which must be set before any tap. Tapping an image opens
 * ImageBanner at that position; tapping the avatar opens InteractDetailActivity unless isDetail is
 * set. Both screen starts cast the context to Activity.
 */
package com.ixvatro.xzauto.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.utils.ImageLoader;
import cn.ml.base.MLAdapterBase;
import cn.ml.base.utils.MLAppManager;
import cn.ml.base.widget.sample.MLNoScrollListView;
import cn.ml.base.widget.sample.MLScrollGridView;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.interact.ImageBanner;
import com.ixvatro.xzauto.interact.InteractDetailActivity;
import com.ixvatro.xzauto.model.MLInteractData;
import com.ixvatro.xzauto.model.PassData;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;

public class InteractAdapter extends MLAdapterBase<MLInteractData> {

    /**
     * These bound views are fields of the adapter, not of a row: every setItemData call rebinds
     * them to the row being filled, so they only point at the right views during that call, which
     * is why initItemData runs at its end.
     */
    @BindView(R.id.item_interact_gv_image)
    MLScrollGridView gvImage;
    @BindView(R.id.item_interact_lv_comment)
    MLNoScrollListView lvComment;
    @BindView(R.id.item_interact_iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.item_interact_tv_content)
    TextView tvContent;
    @BindView(R.id.item_interact_tv_name)
    TextView tvName;
    @BindView(R.id.item_interact_tv_created)
    TextView tvCreated;

    @BindView(R.id.item_interact_tv_collect)
    TextView tvCollect;
    @BindView(R.id.item_interact_tv_report)
    TextView tvReport;
    @BindView(R.id.item_interact_tv_praise)
    TextView tvPraise;
    @BindView(R.id.item_interact_tv_comment)
    TextView tvComment;

    /**
     * Both child adapters are replaced on every setItemData call and attached to that row's grid
     * and list.
     */
    private InteractGvImageAdapter mGvAdapter;
    private InteractCommentAdapter mCommentAdapter;
    /**
     * When true, tapping the avatar does nothing; the other taps still reach the listener.
     */
    private boolean isDetail = false;
    private InteractListener listener;
    private Gson mGson = new Gson();
    /**
     * Only changes the report button's label; the report callback still gets the item's id and kid
     * either way.
     */
    private boolean isDelete = false;

    public InteractAdapter(Context context, int viewXml) {
        super(context, viewXml);
    }

    public InteractAdapter(Context context, int viewXml, boolean isDetail) {
        super(context, viewXml);
        this.isDetail = isDetail;
    }

    /**
     * Uses the fixed item layout instead of taking a layout id.
     */
    public InteractAdapter(Context context, boolean isDelete) {
        super(context, R.layout.item_interact_layout_style);
        this.isDelete = isDelete;
    }

    @Override
    protected void setItemData(View view, final MLInteractData itemData, int position) {
        ButterKnife.bind(InteractAdapter.this, view);

        mGvAdapter = new InteractGvImageAdapter(mContext, R.layout.item_interact_image_style);
        mCommentAdapter = new InteractCommentAdapter(mContext, R.layout.item_interact_comment_style);

        lvComment.setAdapter(mCommentAdapter);
        gvImage.setAdapter(mGvAdapter);

        gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The image JSON is parsed again at tap time, so the banner receives the whole
                // image array plus the tapped index; with three images and a tap on the second,
                // position is 1.
                PassData data = new PassData(position, InteractAdapter.this.mGson.fromJson(itemData.images, String[].class));
                MLAppManager.startActivity((Activity) mContext, ImageBanner.class, data, -1);
            }
        });

        mCommentAdapter.setInteractCommentListener(new InteractCommentAdapter.InteractCommentListener() {
            @Override
            public void comment(MLInteractData.MLInteractionDetail interactDetail, int position) {
                // Forwards the inner comment tap with the outer item added, so the listener knows
                // which post and which comment row were tapped.
                listener.reply(itemData, interactDetail, position);
            }
        });

        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDetail) {
                    MLAppManager.startActivity((Activity) mContext, InteractDetailActivity.class, itemData, -1);
                }
            }
        });

        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.collect(itemData);
            }
        });

        tvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.praise(itemData);
            }
        });

        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the two identifiers, not the item, whichever label the button shows.
                listener.report(itemData.id, itemData.kid);
            }
        });

        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.comment(itemData);
            }
        });

        initItemData(itemData);
    }

    private void initItemData(MLInteractData itemData) {
        if (isDelete) {
            tvReport.setText("删除");
        } else {
            tvReport.setText("举报");
        }
        // the avatar arrives wrapped like a JSON array, so strip quotes and brackets
        ImageLoader.loadImage(mContext, itemData.puheadimg.replace("\"", "").replace("[", "").replace("]", ""),
                ivAvatar);
        tvCreated.setText(itemData.createTime);
        tvName.setText(itemData.puname);
        // A null content shows as an empty string rather than being passed through.
        tvContent.setText(itemData.content == null ? "" : itemData.content);
        // Selected only when the flag is exactly "1"; a null or any other value leaves the toggle
        // unselected.
        tvPraise.setSelected(TextUtils.equals("1", itemData.isPraise));
        tvCollect.setSelected(TextUtils.equals("1", itemData.isCollection));
        // An empty or null images string skips parsing and leaves the new grid adapter without
        // data set here.
        if (!TextUtils.isEmpty(itemData.images)) {
            mGvAdapter.setData(Arrays.asList(mGson.fromJson(itemData.images, String[].class)));
        }

        // interactionDetail must be non-null; an empty list hides the comment list instead of
        // showing an empty one.
        if (itemData.interactionDetail.isEmpty()) {
            lvComment.setVisibility(View.GONE);
        } else {
            lvComment.setVisibility(View.VISIBLE);
            mCommentAdapter.setData(itemData.interactionDetail);
        }

    }

    public interface InteractListener {
        void collect(MLInteractData itemData);

        void report(String id, String kid);

        void praise(MLInteractData itemData);

        void comment(MLInteractData itemData);

        void reply(MLInteractData itemData, MLInteractData.MLInteractionDetail interactionDetail, int position);
    }

    /**
     * Rejects null at once, so a missing listener shows up at setup rather than on the first tap.
     */
    public void setInteractListener(InteractListener listener) {
        if (listener == null)
            throw new NullPointerException("listener not null");

        this.listener = listener;
    }

}
