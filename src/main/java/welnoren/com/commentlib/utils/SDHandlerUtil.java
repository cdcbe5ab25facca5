/*
 * Runs a task on the main thread, inline when the caller is already on it and otherwise posted to
 * a handler bound to the main looper, so it runs later.
 */
package welnoren.com.commentlib.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler
 */
public class SDHandlerUtil {

    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mHandler.post(r);
        }
    }
}
