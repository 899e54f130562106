/*
 * ListView and GridView adapter that owns its own ArrayList of items, reuses convertView when one
 * is given, and hands each row's view, item and position to the subclass's setItemData; setData,
 * addData and clear edit that list and trigger a redraw.
 */
package cn.ml.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView / GridView 适配器基类：每行用同一个布局，子类在 setItemData 中填充
 */
public abstract class MLAdapterBase<T> extends BaseAdapter {

    protected Context mContext;
    private int mLayoutId;
    private List<T> mList = new ArrayList<>();

    public MLAdapterBase(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    /**
     * @param itemData 为 null 表示 position 超出数据（子类 getCount 多出的格子）
     */
    protected abstract void setItemData(View view, T itemData, int position);

    /** 适配器自己的数据列表，修改后需 notifyDataSetChanged */
    public List<T> getList() {
        return mList;
    }

    /** 替换全部数据并刷新 */
    public void setData(List<T> list) {
        mList.clear();
        // Copies the elements into the adapter's list, so later changes to the caller's list do
        // not show until it is set again.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /** 追加数据并刷新，元素被复制进来，调用方可以继续使用自己的列表 */
    public void addData(List<T> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null past the end instead of throwing, which lets a subclass report a larger
        // getCount.
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflates against parent with attachToRoot false so the row gets its layout params
            // without being added to the parent here.
            view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        }
        setItemData(view, (T) getItem(position), position);
        return view;
    }
}
