/*
 * Fills a grid of home page kinds with each entry's name and image, and keeps the list's last
 * entry apart from the others.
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
import com.ixvatro.xzauto.model.MLBizKindData;

/**
 * 首页 分类Adapter
 */
public class HomePageTypeAdapter extends MLAdapterBase<MLBizKindData.Major> {

    public HomePageTypeAdapter(Context context, int ltemViewXml) {
        super(context, ltemViewXml);
    }

    @BindView(R.id.item_home_type_tv_name)
    TextView tvName;
    @BindView(R.id.item_home_type_iv_image)
    ImageView ivImage;

    @Override
    protected void setItemData(View view, MLBizKindData.Major itemData, int position) {
        // Because binding is done onto the adapter, ivImage and tvName refer to whichever row was
        // filled last.
        ButterKnife.bind(this, view);
        tvName.setText(itemData.name);
        ImageLoader.loadImage(mContext, itemData.image, ivImage);
    }

    // the last entry is kept out of the grid and read via getListLast()
    @Override
    public int getCount() {
        return getList().size() - 1;
    }

    public MLBizKindData.Major getListLast() {
        // With nine entries the grid shows the first eight, and this returns the ninth, at index
        // 8.
        return getList().get(getList().size() - 1);
    }
}
