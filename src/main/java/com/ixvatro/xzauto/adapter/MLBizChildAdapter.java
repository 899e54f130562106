/*
 * Fills each row of a list of MLBizKindListData.Major entries with the entry's name and an image
 * loaded from its image value. The row's views are bound into the public fields before use.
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
import com.ixvatro.xzauto.model.MLBizKindListData;

public class MLBizChildAdapter extends MLAdapterBase<MLBizKindListData.Major> {

	@BindView(R.id.car_iv_head)
	public ImageView ivImage;
	@BindView(R.id.logo_tv)
	public TextView tvName;

	public MLBizChildAdapter(Context context, int layoutResourceId) {
		super(context, layoutResourceId);
	}

	@Override
	protected void setItemData(View view, MLBizKindListData.Major model, int position) {
		// The fields are re-bound on every call, so they refer to the row passed in now.
		ButterKnife.bind(this, view);
        // The model is dereferenced without a check, so every list entry must be non-null.
        tvName.setText(model.name);
        // The image is loaded into the image view using the adapter's stored context, mContext.
        ImageLoader.loadImage(mContext, model.image, ivImage);
	}
}
