/*
 * Generic RecyclerView adapter backed by a List<T>. onCreateViewHolder inflates the layout given
 * at construction and wires a row click that reports the holder's current adapter position.
 * onBindViewHolder passes the item at a position to the subclass's setItemData, and setData or
 * addData change the list and redraw every row.
 */
package cn.bc.recycleView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：每行用同一个布局，子类在 setItemData 中填充，整行点击交给 OnItemClickListener
 */
public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    private int mLayoutId;
    private List<T> mData;
    private OnItemClickListener mListener;

    public RecyclerViewAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<>());
    }

    /** data 直接作为适配器的数据（不复制） */
    public RecyclerViewAdapter(Context context, int layoutId, List<T> data) {
        mContext = context;
        mLayoutId = layoutId;
        mData = data;
    }

    protected abstract void setItemData(ViewHolder holder, T itemData, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(v -> {
            if (mListener != null) {
                // The position is read at click time, not at bind time, so it follows inserts and
                // removals; it is RecyclerView.NO_POSITION (-1) while a layout update is pending.
                mListener.ItemOnClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        setItemData(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public RecyclerViewAdapter<T> setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
        return this;
    }

    public T getItemData(int position) {
        return mData.get(position);
    }

    /** 替换全部数据并刷新 */
    public void setData(List<T> data) {
        // Clears the backing list in place, which after the three-argument constructor is the
        // caller's own list.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /** 追加数据并刷新 */
    public void addData(List<T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }
}
