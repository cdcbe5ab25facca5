// Stand-in for blankj utilcode's LogUtils (com.blankj.utilcode.util.LogUtils): android.util.Log; a
// Throwable among the contents is logged with its stack trace.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void e(Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(content instanceof Throwable ? Log.getStackTraceString((Throwable) content) : String.valueOf(content));
        }
        Log.e("LogUtils", sb.toString());
    }
}
