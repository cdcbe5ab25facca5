/*
 * Reads and writes the saved token through SharedPre under the key "token", passing an empty
 * string as the default when reading.
 */
package com.welnoren.wawaji.common.constant;

import com.welnoren.wawaji.utils.SharedPre;

public class UserConfigConstant {
    public static final String KEY_TOKEN = "token";

    public static String getToken() {
        return SharedPre.getString(KEY_TOKEN, "");
    }

    public static void setToken(final String token) {
        SharedPre.putString(KEY_TOKEN, token);
    }
}
