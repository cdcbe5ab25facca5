/*
 * One debounce shared by every caller: a click passes only if at least 500 ms of elapsed realtime
 * have gone by since the last click that passed.
 */
package welnoren.com.commentlib.utils;

import android.os.SystemClock;

/**
 * 防止重复点击：距上次放行不足 500 毫秒的点击不放行。
 */
public class ViewClickUtil {

    private static final long MIN_CLICK_DELAY_TIME = 500;

    /**
     * Starting one delay in the past lets the very first click pass even just after boot: at now =
     * 100, 100 - (-500) = 600 is not below 500.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    public static synchronized boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        // Only clicks that pass reset the timer, so rapid tapping cannot keep clicks blocked
        // indefinitely.
        lastClickTime = now;
        return true;
    }
}
