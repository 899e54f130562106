/*
 * Wraps Android's CountDownTimer as one process-wide instance that forwards each tick, in whole
 * seconds, and the finish to an optional listener. create builds the instance once and setListener
 * attaches the callback. destroy cancels the timer and drops it so the next create starts fresh.
 */
package cn.bc.utils;

import android.os.CountDownTimer;

/**
 * 倒计时类
 */

public class TimeCount extends CountDownTimer {

    private TimeCountListener listener;

    public TimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public interface TimeCountListener {
        void onTick(long second);
        void onFinish();
    }

    private static TimeCount INSTANCE;

    public static TimeCount create(long millisInFuture, long countDownInterval) {
        // Once an instance exists, later calls return it and ignore their new duration and
        // interval.
        synchronized (TimeCount.class) {
            if (INSTANCE == null) {
                INSTANCE = new TimeCount(millisInFuture, countDownInterval);
            }
        }
        return INSTANCE;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null)
            listener.onTick(millisUntilFinished / 1000L);
    }

    @Override
    public void onFinish() {
        if (listener != null)
            listener.onFinish();
    }

    public TimeCount setListener(TimeCountListener listener) {
        this.listener = listener;
        return this;
    }

    public void destroy() {
        if (INSTANCE != null)
            INSTANCE.cancel();

        INSTANCE = null;
    }

}
