// Stand-in for blankj utilcode's LogUtils (com.blankj.utilcode.util.LogUtils): android.util.Log,
// tagged with the calling class; a Throwable among the contents is logged with its stack trace.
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
        Log.e(callerTag(), sb.toString());
    }

    private static String callerTag() {
        String className = new Throwable().getStackTrace()[2].getClassName();
        String simple = className.substring(className.lastIndexOf('.') + 1);
        int inner = simple.indexOf('$');
        return inner > 0 ? simple.substring(0, inner) : simple;
    }
}
