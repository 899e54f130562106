/*
 * Shows a post's comments, one per row, as a single clickable line: the commenter's name, or for a
 * reply the replier's name, the reply word and the replied-to name, then a colon and the text.
 * Each name is a blue span that opens the dialer with that person's phone; the text span calls
 * InteractCommentListener with the row's item and position. The spans work only because
 * setItemData sets LinkMovementMethod on the text view.
 */
package com.ixvatro.xzauto.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ml.base.MLAdapterBase;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.model.MLInteractData;

public class InteractCommentAdapter extends MLAdapterBase<MLInteractData.MLInteractionDetail> {

    @BindView(R.id.item_interact_comment_tv_content)
    TextView tvContent;
    @BindView(R.id.item_interact_comment_tv_rpName)
    TextView tvRPName;
    @BindView(R.id.item_interact_comment_tv_name)
    TextView tvName;
    @BindView(R.id.item_interact_comment_tv_reply)
    TextView tvReply;

    /**
     * Must be set before any comment text is tapped; the text span calls it without a check.
     */
    private InteractCommentListener listener;

    public InteractCommentAdapter(Context context, int viewXml) {
        super(context, viewXml);
    }

    @Override
    protected void setItemData(View view, final MLInteractData.MLInteractionDetail itemData, final int position) {
        ButterKnife.bind(this, view);

        // name1 always starts at offset 0 and name2 stays empty for a plain comment, so later
        // offsets can be computed from their lengths alone.
        String name1, name2, content, phone1;
        if (TextUtils.isEmpty(itemData.replyName)) {
            content = itemData.publishName + ": " + itemData.content;
            name1 = itemData.publishName;
            name2 = "";
            phone1 = itemData.publishPhone;
        } else {
            content = itemData.replyName + "回复" + itemData.publishName + ": " + itemData.content;
            name1 = itemData.replyName;
            name2 = itemData.publishName;
            phone1 = itemData.replyPhone;
        }

        // Offsets come from the pieces' lengths: with a 2-character replyName, 3-character
        // publishName and 2-character content the line is 11 characters long, the first name
        // covers 0 to 2, the second 4 to 7 and the text 9 to 11.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(content);
        // Each name dials its own writer: publishPhone for a comment, replyPhone for a reply's
        // leading name.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.sky_blue));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone1)));
            }
        }, 0, name1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        if (!TextUtils.isEmpty(itemData.replyName)) {
            // skip the two-character "reply" word between the names
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getResources().getColor(R.color.sky_blue));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + itemData.publishPhone)));
                }
            }, name1.length() + 2, name1.length() + 2 + name2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // The text span starts at the total length minus the content's length, so it covers
        // exactly the text after the colon and space; for a plain comment with a 3-character name
        // and 2 characters of text that is 5 to 7.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.tv_black1));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // Passes the row position so the caller can tell which comment was tapped.
                listener.comment(itemData, position);
                ((TextView) widget).setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
            }
        }, content.length() - itemData.content.length(), content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Without this movement method the ClickableSpans would draw but never get tap events.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(ssb, TextView.BufferType.SPANNABLE);

    }

    public interface InteractCommentListener {
        void comment(MLInteractData.MLInteractionDetail interactDetail, int position);
    }

    /**
     * Rejects null at once rather than failing on the first tap.
     */
    public void setInteractCommentListener(InteractCommentListener listener) {
        if (listener == null)
            throw new NullPointerException("listener not null");

        this.listener = listener;
    }

}
