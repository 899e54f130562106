/*
 * Measures every row of cells so the grid takes its full content height.
 */
package cn.ml.base.widget.sample;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的 GridView：按全部内容的高度测量，可放在 ListView 或 ScrollView 中
 */
public class MLScrollGridView extends GridView {

    public MLScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The mode uses a MeasureSpec's top two bits, so MAX_VALUE >> 2 is the largest size that
        // fits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
