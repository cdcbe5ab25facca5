// Stand-in for JPush (cn.jpush.android.api.JPushInterface). A push service is not rebuilt: the
// alias is only written to the log; no push registration takes place.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    public static void setAlias(Context context, int sequence, String alias) {
        Log.i(TAG, "setAlias #" + sequence + ": " + alias);
    }
}
