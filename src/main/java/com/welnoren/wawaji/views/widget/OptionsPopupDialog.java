/*
 * Holds a context, the option strings and an optional listener, and builds a new AlertDialog list
 * from them each time show is called. The setter returns this, so creation, listener and show
 * chain in one expression.
 */
package com.welnoren.wawaji.views.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 选项弹窗：列出一组文字，点一项就关闭并把它的序号交给 OnOptionsItemClickedListener。
 * 用法：OptionsPopupDialog.newInstance(context, options).setOptionsPopupDialogListener(l).show()。
 */
public class OptionsPopupDialog {

    private final Context context;
    private final String[] options;
    private OnOptionsItemClickedListener listener;

    /**
     * Private, so instances come only from newInstance.
     */
    private OptionsPopupDialog(Context context, String[] options) {
        this.context = context;
        this.options = options;
    }

    public static OptionsPopupDialog newInstance(Context context, String[] options) {
        return new OptionsPopupDialog(context, options);
    }

    public OptionsPopupDialog setOptionsPopupDialogListener(OnOptionsItemClickedListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes even when no listener is set.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onOptionsItemClicked(which);
                        }
                    }
                })
                .show();
    }

    public interface OnOptionsItemClickedListener {
        void onOptionsItemClicked(int which);
    }
}
