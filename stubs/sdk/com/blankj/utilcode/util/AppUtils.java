// Stand-in for blankj utilcode's AppUtils (com.blankj.utilcode.util.AppUtils).
package com.blankj.utilcode.util;

public final class AppUtils {

    private AppUtils() {
    }

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }
}
