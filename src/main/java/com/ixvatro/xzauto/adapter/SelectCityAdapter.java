/*
 * Shows CityData rows in a RecyclerView and reports taps on a city name to an OnItemClickListener
 * by adapter position.
 */
package com.ixvatro.xzauto.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bc.recycleView.OnItemClickListener;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.model.CityData;

import java.util.List;

/**
 * Lists cities grouped by their pinyin letter, with the letter shown on the first row of each group.
 * The list is the caller's own, filled after the adapter is made.
 */
public class SelectCityAdapter extends RecyclerView.Adapter<SelectCityAdapter.CityViewHolder> {

    private List<CityData> mList;
    private LayoutInflater mInflater;
    private OnItemClickListener listener;

    public SelectCityAdapter(Context context, List<CityData> list) {
        // The adapter keeps this list, so the caller has to notify the adapter after changing it.
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityViewHolder(mInflater.inflate(R.layout.item_select_city, parent, false));
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        CityData city = mList.get(position);
        // A letter heads a group when it differs from the row above: indexes A, A, B show the
        // letter at rows 0 and 2 only. Groups have to be contiguous, so the list needs to be
        // sorted by index.
        boolean first = position == 0 || !mList.get(position - 1).index.equals(city.index);
        // Visibility is set both ways because recycled holders keep their last state.
        holder.tvIndex.setVisibility(first ? View.VISIBLE : View.GONE);
        holder.tvIndex.setText(city.index);
        holder.tvName.setText(city.name);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class CityViewHolder extends RecyclerView.ViewHolder {

        TextView tvIndex;
        TextView tvName;

        CityViewHolder(View view) {
            super(view);
            tvIndex = (TextView) view.findViewById(R.id.item_select_city_tv_index);
            tvName = (TextView) view.findViewById(R.id.item_select_city_tv_name);
            // The listener is read at click time, so setting it after binding still works;
            // getAdapterPosition can be -1 while the row has no position, such as during removal.
            tvName.setOnClickListener(v -> {
                if (listener != null)
                    listener.ItemOnClick(getAdapterPosition());
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
