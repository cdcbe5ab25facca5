// Stand-in for JPush (cn.jpush.android.api.JPushInterface). A push service is not rebuilt: the
// alias is only written to the log; no push registration takes place, and no message is delivered
// (the names below are those of JPush's custom-message broadcast, which the app's receiver reads).
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static void setAlias(Context context, int sequence, String alias) {
        Log.i(TAG, "setAlias #" + sequence + ": " + alias);
    }
}
