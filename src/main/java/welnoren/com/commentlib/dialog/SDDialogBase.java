/*
 * Creates a themed Dialog, places a content view in it and can stretch the window to full screen
 * width. The dialog registers itself as its own dismiss listener, so subclasses react to closing
 * by overriding onDismiss.
 */
package welnoren.com.commentlib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;

import welnoren.com.commentlib.R;

/**
 * 对话框基类：无标题、透明背景，关闭时回调自身的 onDismiss。
 * 无参构造用当前最上层的 Activity。
 */
public class SDDialogBase extends Dialog implements DialogInterface.OnDismissListener {

    public SDDialogBase() {
        // Relies on ActivityUtils for the top Activity at the moment of construction, not at show
        // time.
        this(ActivityUtils.getTopActivity());
    }

    public SDDialogBase(Activity activity) {
        super(activity, R.style.CustomFadeDialog);
        // Dialog keeps only one dismiss listener. A later setOnDismissListener call from outside
        // replaces this one, and then onDismiss here no longer runs.
        setOnDismissListener(this);
    }

    /**
     * @param fullWidth 为 true 时内容铺满屏幕宽度
     */
    public void setDialogView(View view, boolean fullWidth) {
        setContentView(view);
        // The width must be applied after setContentView. When fullWidth is false, the width set
        // by the theme stays.
        applyWidth(fullWidth);
    }

    public void setDialogView(View view, ViewGroup.LayoutParams params, boolean fullWidth) {
        setContentView(view, params);
        applyWidth(fullWidth);
    }

    private void applyWidth(boolean fullWidth) {
        // MATCH_PARENT width with WRAP_CONTENT height: the window spans the screen, and its height
        // follows the content.
        if (fullWidth && getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
