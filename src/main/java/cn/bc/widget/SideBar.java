/*
 * Vertical index bar that draws 27 labels (A to Z, then #) in equal bands and tracks which band
 * the finger is on. A press or drag into a new band highlights it and reports the letter to the
 * listener, and lifting the finger clears the highlight and the translucent background.
 */
package cn.bc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧字母索引条 A–Z 和 #：按下或滑到某个字母时通知监听
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 正在按着的字母，-1 表示没有 */
    private int choose = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // Each band is height/27; text size is 80% of the smaller of band height and view width,
        // so each label fits its cell.
        float letterHeight = (float) getHeight() / LETTERS.length;
        paint.setTextSize(Math.min(letterHeight * 0.8f, width * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#FE6E0B") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            // Centers text in the band: ascent is negative, so subtracting (descent+ascent)/2
            // moves the baseline down by half the glyph height.
            float y = letterHeight * i + letterHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], width / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps touch y to a band: with a height of 540, y=100 gives 100/540*27 = 5, which is F; a
        // y at or past the bottom gives 27 or more, which the bounds check below ignores.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                setBackgroundColor(Color.TRANSPARENT);
                invalidate();
                break;
            default:
                setBackgroundColor(Color.parseColor("#22000000"));
                // Reports only when the band changes, so dragging within one letter does not
                // repeat the callback.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
        }
        // Consumes every event so the bar keeps receiving the drag after ACTION_DOWN.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
