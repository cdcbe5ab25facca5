// Stand-in for Tencent MTA configuration (com.tencent.stat.StatConfig). Analytics is not rebuilt:
// the user id is only written to the debug log.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

public class StatConfig {

    public static void setCustomUserId(Context context, String userId) {
        Log.d(StatService.TAG, "custom user id " + userId);
    }
}
