/*
 * Shows up to three picked photos, each with a delete button. There is no add tile here, so every
 * item shown is expected to hold a bitmap. Deleting an item removes it from the shared list and
 * redraws the grid.
 */
package com.ixvatro.xzauto.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ml.base.MLAdapterBase;
import cn.ml.base.utils.photo.MLPhotoModel;

import com.ixvatro.xzauto.R;

public class MeFeedbackIssueAdapter extends MLAdapterBase<MLPhotoModel> {

    @BindView(R.id.item_interact_publish_iv_image)
    ImageView ivImage;
    @BindView(R.id.item_interact_publish_btn_delete)
    ImageButton btnDelete;

    public MeFeedbackIssueAdapter(Context context, int layoutResourceId) {
        super(context, layoutResourceId);
    }

    @Override
    protected void setItemData(View view, MLPhotoModel data, final int position) {
        // The fields are re-bound on every call, so they always refer to this row.
        ButterKnife.bind(this, view);
            btnDelete.setVisibility(View.VISIBLE);
            // data is dereferenced without a null check, so any item within the first three slots
            // must be non-null.
            ivImage.setImageBitmap(data.mBitMap);
            btnDelete.setOnClickListener(v -> {
                // Removes the item at the index the row had when it was drawn, then redraws every
                // row and recounts.
                getList().remove(position);
                notifyDataSetChanged();
            });
    }

    @Override
    public int getCount() {
        int count = getList().size();
        // The count is capped at 3. For example, 5 photos show only the first 3, while lists of 0
        // to 2 show in full.
        if (count >= 3) {
            count = 3;
        }
        return count;
    }


}
