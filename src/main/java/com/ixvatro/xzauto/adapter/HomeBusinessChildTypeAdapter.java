/*
 * Shows a list of business kinds in a RecyclerView, each row with a name, an image and an index
 * label that acts as a group header. onCreateViewHolder inflates the row, and the holder binds its
 * views and a click handler. onBindViewHolder fills the row from the list and hides the index when
 * it repeats the previous entry's. Clicks reach the listener given to setOnItemClickListener as
 * the row's adapter position.
 */
package com.ixvatro.xzauto.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.recycleView.OnItemClickListener;
import cn.bc.utils.ImageLoader;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.model.MLBizKindListData;

import java.util.List;

public class HomeBusinessChildTypeAdapter extends RecyclerView.Adapter<HomeBusinessChildTypeAdapter.TypeViewHolder> {

    /**
     * The list passed to the constructor is stored as is, so changes made to it elsewhere appear
     * once the adapter is notified.
     */
    private List<MLBizKindListData.Major> mList;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener listener;

    public HomeBusinessChildTypeAdapter(Context context, List<MLBizKindListData.Major> list) {
        mList = list;
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeViewHolder(mInflater.inflate(R.layout.item_home_business_child_type, parent, false));

    }

    @Override
    public void onBindViewHolder(TypeViewHolder holder, int position) {
        MLBizKindListData.Major major = mList.get(position);
        // The index label shows only where the index differs from the previous entry's, so equal
        // indexes must sit next to each other; for indexes A, A, B the rows show A, nothing, B.
        if (position != 0) {
            MLBizKindListData.Major previous = mList.get(position - 1);
            if (previous.index.equals(major.index)) {
                // Visibility is set in every branch because a recycled holder may still carry the
                // state of the row it showed before.
                holder.tvIndex.setVisibility(View.GONE);
            } else {
                holder.tvIndex.setVisibility(View.VISIBLE);
                holder.tvIndex.setText(major.index);
            }
        } else {
            holder.tvIndex.setVisibility(View.VISIBLE);
            holder.tvIndex.setText(major.index);
        }
        holder.tvName.setText(mList.get(position).name);
        ImageLoader.loadImage(mContext, mList.get(position).image, holder.ivImage);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class TypeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_home_business_child_type_item)
        LinearLayout item;
        @BindView(R.id.item_home_business_child_type_iv_image)
        ImageView ivImage;
        @BindView(R.id.item_home_business_child_type_tv_index)
        TextView tvIndex;
        @BindView(R.id.item_home_business_child_type_tv_name)
        TextView tvName;

        public TypeViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            // The listener field is read when the click happens, so a listener set after holders
            // exist still gets clicks, and getAdapterPosition gives the row's current position.
            item.setOnClickListener(view1 -> {
                if (listener != null)
                    listener.ItemOnClick(getAdapterPosition());
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
