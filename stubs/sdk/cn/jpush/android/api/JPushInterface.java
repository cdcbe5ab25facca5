// Stand-in for JPush (cn.jpush.android.api.JPushInterface). A push service is not rebuilt: the
// alias is only kept in memory and written to the log; no push registration takes place.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static String sAlias;

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
        Log.i(TAG, "setAlias #" + sequence + ": " + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        Log.i(TAG, "deleteAlias #" + sequence + ": " + sAlias);
        sAlias = null;
    }
}
