package com.welnoren.wawaji.views.widget.view;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止连续点击的点击监听：距上一次被接受的点击不足 MIN_CLICK_DELAY_TIME 毫秒的点击被忽略，
 * 其余点击交给 onMultiClick。
 */
public abstract class OnMultiClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Starts one interval in the past so the very first click always passes.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onMultiClick(v);
        }
    }
}
