/*
 * Reads and writes strings in one private preferences file, fetched through the application
 * instance on each call.
 */
package com.welnoren.wawaji.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welnoren.wawaji.common.Base.BaseApp;

/**
 * 用户配置的本地存储（UserConfigConstant 使用）
 */
public class SharedPre {

    private static final String SP_NAME = "user_config";

    private static SharedPreferences sp() {
        return BaseApp.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, while getString sees the new value at once.
        sp().edit().putString(key, value).apply();
    }
}
