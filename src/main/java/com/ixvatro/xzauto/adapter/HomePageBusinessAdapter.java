/*
 * Fills each row of the home page business list with the company picture, name, a star score shown
 * as text and as a rating bar, a side line and a contact button. Views are bound onto the
 * adapter's fields for each row. The contact button calls the company's service phones through
 * PhoneUtils.
 */
package com.ixvatro.xzauto.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.utils.ImageLoader;
import cn.bc.utils.PhoneUtils;
import cn.ml.base.MLAdapterBase;
import cn.ml.base.widget.roundedimageview.RoundedImageView;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.model.MLBizInformationData;

/**
 * 首页 商户Adapter
 */
public class HomePageBusinessAdapter extends MLAdapterBase<MLBizInformationData> {


    @BindView(R.id.item_home_business_iv_image)
    RoundedImageView ivImage;
    @BindView(R.id.item_home_business_tv_title)
    TextView tvTitle;
    @BindView(R.id.item_home_business_rb_star)
    RatingBar rbStar;
    @BindView(R.id.item_home_business_tv_star)
    TextView tvStar;
    @BindView(R.id.item_home_business_tv_sideline)
    TextView tvSideline;
    @BindView(R.id.item_home_business_tv_contact)
    TextView tvContact;

    public HomePageBusinessAdapter(Context context, int ltemViewXml) {
        super(context, ltemViewXml);
    }

    @Override
    protected void setItemData(View view, MLBizInformationData itemData, int position) {
        ButterKnife.bind(this, view);
        ImageLoader.loadImage(mContext, itemData.companyPicture, ivImage);
        tvTitle.setText(itemData.companyName == null ? "" : itemData.companyName);
        // The star value sets the text, the number of stars and the rating together; a star of 4
        // shows "4.0分" and four filled stars.
        tvStar.setText(itemData.star + ".0分");
        rbStar.setNumStars(itemData.star);
        rbStar.setRating(itemData.star);
        // A new listener is set on every fill and captures that row's itemData, so a recycled view
        // calls the numbers of the business it now shows; with no phones the click does nothing.
        tvContact.setOnClickListener((v) -> {
            if (itemData.servicePhone == null || itemData.servicePhone.isEmpty()) {
                return;
            }
            String[] phones = new String[itemData.servicePhone.size()];
            itemData.servicePhone.toArray(phones);
            PhoneUtils.phone(mContext
                    , itemData.companyId
                    , phones);
        });
        tvSideline.setText(itemData.sideline == null ? "" : itemData.sideline);
    }
}
