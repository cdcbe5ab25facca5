/*
 * Shows a prompt dialog of the given type, either on the top Activity or on a given Activity. Each
 * call builds a new SDDialogProgress; nothing is cached between calls.
 */
package welnoren.com.commentlib.dialog;

import android.app.Activity;

/**
 * 提示框：1.网络错误；2.分享成功；3.分享失败
 */
public class SDDialogManager {

    /**
     * 在当前最上层的 Activity 上弹出
     */
    public static void showNetworkDialog(int type) {
        new SDDialogProgress().setType(type).show();
    }

    public static void showNetworkDialog(int type, Activity activity) {
        new SDDialogProgress(activity).setType(type).show();
    }
}
