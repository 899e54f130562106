/*
 * Callback that receives the position of a clicked item.
 */
package cn.bc.recycleView;

public interface OnItemClickListener<T> {


    void ItemOnClick(int position);
}
