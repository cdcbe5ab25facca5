// Stand-in for Umeng game analytics (com.umeng.analytics.game.UMGameAgent). Analytics is not
// rebuilt: nothing is collected or sent. With debug mode on, each call is written to the log.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
    private static final String TAG = "UMGameAgent";
    private static boolean sDebug;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        log("init " + context.getClass().getSimpleName());
    }

    public static void onResume(Context context) {
        log("onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        log("onPause " + context.getClass().getSimpleName());
    }

    /** A payment of money (in yuan) that bought coin, from the given payment source. */
    public static void pay(double money, double coin, int source) {
        log("pay money=" + money + " coin=" + coin + " source=" + source);
    }

    private static void log(String msg) {
        if (sDebug) {
            Log.d(TAG, msg);
        }
    }
}
