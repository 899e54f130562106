/*
 * Fills each row of a business picture list with the entry's name and its first picture, and can
 * limit the list to three rows. Quote and bracket characters are stripped from a picture string
 * before it is loaded. getImageList applies the same cleanup to the first picture of every entry
 * in the list.
 */
package com.ixvatro.xzauto.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.utils.ImageLoader;
import cn.ml.base.MLAdapterBase;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.model.MLBizPictureData;

import java.util.List;

/**
 * 商户详情
 */
public class HomeBusinessDetailInfoAdapter extends MLAdapterBase<MLBizPictureData> {
    public HomeBusinessDetailInfoAdapter(Context context, int ltemViewXml, boolean isThree) {
        super(context, ltemViewXml);
        this.isThree = isThree;
    }

    @BindView(R.id.item_home_business_detail_iv_image)
    ImageView ivImage;
    @BindView(R.id.item_home_business_detail_tv_name)
    TextView tvName;

    private boolean isThree;

    @Override
    protected void setItemData(View view, MLBizPictureData itemData, int position) {
        // Binding targets the adapter itself, so ivImage and tvName point at the views of the row
        // being filled and are replaced on the next call.
        ButterKnife.bind(this, view);
        tvName.setText(itemData.name == null ? "" : itemData.name);
        if (!itemData.pic.isEmpty()) {
            String picture = itemData.pic.get(0).replace("\"", "").replace("[", "").replace("]", "");
            ImageLoader.loadImage(mContext, picture, ivImage);
        }
    }

    public String[] getImageList(){
        List<MLBizPictureData> bizList = getList();
        String[] strings = new String[bizList.size()];

        for (int i = 0; i < strings.length; i++) {
            strings[i] = bizList.get(i).pic.get(0).replace("\"", "").replace("[", "").replace("]", "");
        }
        return strings;
    }

    @Override
    public int getCount() {
        int size = getList().size();
        // With isThree set, five entries give a count of 3, while two entries give 2.
        if (isThree && size >= 3) {
            size = 3;
        }
        return size;
    }
}
