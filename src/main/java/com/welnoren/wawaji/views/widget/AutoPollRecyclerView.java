/*
 * Keeps a single self-reposting Runnable on the view's message queue while the running flag is
 * true. start, stop and the window callbacks each read or change that flag, and they remove any
 * pending post before posting, so at most one task is queued.
 */
package com.welnoren.wawaji.views.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 自动滚动的 RecyclerView（中奖名单跑马灯）：start() 后每帧向前滚动几个像素，stop() 停止。
 * 与返回 Integer.MAX_VALUE 条目的适配器（ShopHomeInfoAdapter）配合就成了无限循环的滚动。
 * 离开窗口时停下，重新附着时若仍处于开启状态则继续。
 */
public class AutoPollRecyclerView extends RecyclerView {

    /**
     * About one frame at 60 Hz, so 2 px per post comes to roughly 125 px per second.
     */
    private static final long TIME_AUTO_POLL = 16;
    private static final int STEP = 2;

    private boolean running;
    private final Runnable autoPollTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                // Scrolls both axes; RecyclerView ignores the axis its layout manager cannot
                // scroll.
                scrollBy(STEP, STEP);
                postDelayed(this, TIME_AUTO_POLL);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void start() {
        // Removing first means repeated start calls do not queue extra tasks that would speed up
        // the scroll.
        removeCallbacks(autoPollTask);
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(autoPollTask);
            postDelayed(autoPollTask, TIME_AUTO_POLL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // running stays true here, so reattaching to the window resumes the scroll.
        removeCallbacks(autoPollTask);
        super.onDetachedFromWindow();
    }
}
