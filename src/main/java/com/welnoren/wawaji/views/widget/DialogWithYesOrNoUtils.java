/*
 * A lazily created singleton with no state of its own. All three showDialog overloads end in the
 * five-argument one, and the shorter ones fill in "确定" as the button text and no cancel callback.
 */
package com.welnoren.wawaji.views.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 确认框：确定按钮回调 executeEvent，取消按钮回调 cancel（有的话）。
 */
public class DialogWithYesOrNoUtils {

    private static DialogWithYesOrNoUtils instance;

    /**
     * synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized DialogWithYesOrNoUtils getInstance() {
        if (instance == null) {
            instance = new DialogWithYesOrNoUtils();
        }
        return instance;
    }

    public void showDialog(Context context, String msg, DialogCallBack callBack) {
        showDialog(context, msg, "确定", callBack, null);
    }

    public void showDialog(Context context, String msg, String okText, DialogCallBack callBack) {
        showDialog(context, msg, okText, callBack, null);
    }

    public void showDialog(Context context, String msg, String okText, final DialogCallBack callBack, final CancelCallBack cancelCallBack) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(okText, (dialog, which) -> callBack.executeEvent())
                .setNegativeButton("取消", (dialog, which) -> {
                    // With a null cancelCallBack, the negative button only closes the dialog.
                    if (cancelCallBack != null) {
                        cancelCallBack.cancel();
                    }
                })
                .show();
    }

    /**
     * Only executeEvent is invoked by this class.
     */
    public interface DialogCallBack {
        void executeEvent();

        void executeEditEvent(String editText);

        void updatePassword(String oldPassword, String newPassword);
    }

    public interface CancelCallBack {
        void cancel();
    }
}
