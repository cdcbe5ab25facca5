package com.welnoren.wawaji.views.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时控件：显示 时:分:秒（HH:MM:SS，小时不按 24 取模），每秒走一次，到 0 时调用一次
 * timeDoneListener.done()。
 * <p>
 * setTime stops any countdown still running (rows of a RecyclerView reuse this view). The
 * listener is read when the count reaches zero, so it may be set after start(). The count runs
 * against a fixed end moment, pauses its ticking while the view is detached and catches up when it
 * is attached again.
 */
public class SnapUpCountDownTimerView extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    private long seconds;
    /** SystemClock.uptimeMillis() at which the count reaches zero; meaningful while running. */
    private long endAt;
    private boolean running;
    private timeDoneListener doneListener;

    public SnapUpCountDownTimerView(Context context) {
        super(context);
    }

    public SnapUpCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnapUpCountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTime(int hours, int minutes, int seconds) {
        stop();
        this.seconds = hours * 3600L + minutes * 60L + seconds;
        show(this.seconds);
    }

    public void start() {
        handler.removeCallbacks(tick);
        endAt = SystemClock.uptimeMillis() + seconds * 1000;
        running = true;
        update();
    }

    public void setTimeDoneListener(timeDoneListener listener) {
        this.doneListener = listener;
    }

    /**
     * Colour of the digits.
     */
    public void setColor(int color) {
        setTextColor(color);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            handler.removeCallbacks(tick);
            update();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    private void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /**
     * Shows the whole seconds still left (rounded up) and waits until that number changes; at
     * zero it stops and calls done().
     */
    private void update() {
        long left = endAt - SystemClock.uptimeMillis();
        if (left <= 0) {
            running = false;
            seconds = 0;
            show(0);
            if (doneListener != null) {
                doneListener.done();
            }
            return;
        }
        long shown = (left + 999) / 1000;
        show(shown);
        handler.postDelayed(tick, left - (shown - 1) * 1000);
    }

    private void show(long totalSeconds) {
        setText(String.format(Locale.US, "%02d:%02d:%02d",
                totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60));
    }

    public interface timeDoneListener {
        void done();
    }
}
