/*
 * Shows picked photos in a grid, each with a delete button, plus a trailing "add" tile.
 * setItemData treats a null item as that add tile. getCount reserves the slot for it on top of the
 * list size. The two must therefore agree that the extra position carries no photo.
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

public class InteractPublishAdapter extends MLAdapterBase<MLPhotoModel> {

    @BindView(R.id.item_interact_publish_iv_image)
    ImageView ivImage;
    @BindView(R.id.item_interact_publish_btn_delete)
    ImageButton btnDelete;

    public InteractPublishAdapter(Context context, int layoutResourceId) {
        super(context, layoutResourceId);
    }

    @Override
    protected void setItemData(View view, MLPhotoModel data, final int position) {
        // The fields are re-bound to the given row's views on every call, so they always point at
        // the row currently being filled, not at any earlier row.
        ButterKnife.bind(this, view);
        if (data == null) {
            btnDelete.setVisibility(View.GONE);
            // A null item shows the add image with no delete button. No click listener is set
            // here, so the add tile keeps whatever listener its view already had.
            ivImage.setImageResource(R.mipmap.publish_add);
        } else {
            btnDelete.setVisibility(View.VISIBLE);
            ivImage.setImageBitmap(data.mBitMap);
            btnDelete.setOnClickListener(v -> {
                // The captured position is the index from when the row was drawn. After the
                // removal, notifyDataSetChanged redraws every row and calls getCount again, so
                // later photos shift down one slot.
                getList().remove(position);
                notifyDataSetChanged();
            });
        }
    }

    // One extra slot for the "add" item, except when exactly 9 images are present
    @Override
    public int getCount() {
        int count = getList().size();
        // An empty list still yields one slot, for the add tile. For example, 3 photos give 4
        // slots and 9 photos give 9.
        if (count == 0) {
            count = 1;
        } else if (count != 9) {
            count = count + 1;
        }
        return count;
    }
}
