/*
 * Stand-in for net.cpacm.library.indicator.ViewpagerIndicator.CirclePageIndicator (cpacm
 * SimpleSlider), which no registry serves. Written from the app's callers: one dot per page of
 * a ViewPager, the current page's dot in another colour.
 */
package net.cpacm.library.indicator.ViewpagerIndicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a row of dots for the pages of the pager given to {@link #setViewPager(ViewPager)}.
 */
public class CirclePageIndicator extends View {

    private static final int COLOR_PAGE = 0xFFBBBBBB;
    private static final int COLOR_CURRENT = 0xFFFF8C00;

    private final Paint mPagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCurrentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;
    private ViewPager mViewPager;
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mGap = 6 * density;
        mPagePaint.setColor(COLOR_PAGE);
        mCurrentPaint.setColor(COLOR_CURRENT);
    }

    /**
     * Follows the pages and the current page of the given pager, which must have its adapter.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mCurrentPage = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                invalidate();
            }
        });
        viewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                mCurrentPage = mViewPager.getCurrentItem();
                requestLayout();
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    private int getCount() {
        if (mViewPager == null) {
            return 0;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        float dots = count == 0 ? 0 : count * 2 * mRadius + (count - 1) * mGap;
        int width = (int) Math.ceil(dots) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float dots = count * 2 * mRadius + (count - 1) * mGap;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        float x = left + (getWidth() - left - getPaddingRight() - dots) / 2 + mRadius;
        float y = top + (getHeight() - top - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, mRadius, i == mCurrentPage ? mCurrentPaint : mPagePaint);
            x += 2 * mRadius + mGap;
        }
    }
}
