/*
 * Sets up a plain Dialog with no title bar and a transparent window background, so the content
 * layout draws its own frame. Every constructor runs init right after super. One constructor also
 * sets the window's alpha and gravity.
 */
package welnoren.com.commentlib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

/**
 * 对话框基类：无标题、透明背景。
 */
public class RxDialog extends Dialog {

    /**
     * The context passed to the constructor, kept for subclasses.
     */
    protected Context mContext;

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public RxDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    public RxDialog(Context context) {
        super(context);
        init(context);
    }

    public RxDialog(Activity context) {
        super(context);
        init(context);
    }

    /**
     * @param alpha   窗口透明度
     * @param gravity 窗口位置
     */
    public RxDialog(Context context, float alpha, int gravity) {
        super(context);
        init(context);
        // Changes the window attributes after init, so transparency and gravity apply on top of
        // the no-title, transparent setup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window's alpha, where 1 is opaque and 0 is fully transparent.
        lp.alpha = alpha;
        lp.gravity = gravity;
        getWindow().setAttributes(lp);
    }

    private void init(Context context) {
        mContext = context;
        // requestWindowFeature must come before any content is set, or Android throws. Calling it
        // in the constructor keeps it ahead of any setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
