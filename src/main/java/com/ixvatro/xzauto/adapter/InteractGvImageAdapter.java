/*
 * Shows a post's image URLs in a grid, loading each into the row's ImageView, and caps how many
 * cells the grid shows.
 */
package com.ixvatro.xzauto.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.utils.ImageLoader;
import cn.ml.base.MLAdapterBase;

import com.ixvatro.xzauto.R;

public class InteractGvImageAdapter extends MLAdapterBase<String> {

    @BindView(R.id.item_interact_gv_image)
    ImageView ivImage;


    public InteractGvImageAdapter(Context context, int viewXml) {
        super(context, viewXml);
    }

    @Override
    protected void setItemData(final View view, final String imageUrl, final int position) {
        ButterKnife.bind(InteractGvImageAdapter.this, view);

        ImageLoader.loadImage(mContext, imageUrl, ivImage);

    }

    /**
     * Returns every stored URL, including any past the nine the grid shows.
     */
    public String[] getImageList() {
        return getList().toArray(new String[0]);
    }

    // show at most nine images
    @Override
    public int getCount() {
        // With twelve URLs the grid asks for nine cells; with four it asks for four.
        int size = getList().size();
        return size >= 9 ? 9 : size;
    }

}
