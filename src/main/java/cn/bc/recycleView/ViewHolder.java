/*
 * RecyclerView holder that caches findViewById results by id in a SparseArray and sets text or
 * loads an image into a child view.
 */
package cn.bc.recycleView;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bc.utils.ImageLoader;

/**
 * 通用 ViewHolder：按 id 查找并缓存子 View
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        // The first lookup for an id searches the row's view tree; later calls for the same id are
        // a map lookup.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public void setTextView(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    /** 用 ImageLoader 加载图片地址或文件名 */
    public void setImageView(int viewId, String url) {
        // The target view must be an ImageView; ImageLoader resolves bare file names against the
        // file server.
        ImageLoader.loadImage(itemView.getContext(), url, (ImageView) getView(viewId));
    }
}
