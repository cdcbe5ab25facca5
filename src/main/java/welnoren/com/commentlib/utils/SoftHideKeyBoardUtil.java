/*
 * Shrinks an activity's root content view to the bottom of the visible window frame after each
 * layout change, so a soft keyboard shortens the content instead of covering it. assistActivity
 * must run after setContentView, since the constructor takes the first child of
 * android.R.id.content and its FrameLayout params. The instance stays reachable only through the
 * global-layout listener it registers.
 */
package welnoren.com.commentlib.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏（透明状态栏）页面弹出软键盘时，把内容区高度缩到可见区域，输入框不被键盘挡住。
 */
public class SoftHideKeyBoardUtil {

    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The visible frame's bottom edge is used as the new height; for example, with the
        // keyboard shown the bottom may drop from 1920 to 1100, and the child becomes 1100 tall.
        int usableHeightNow = r.bottom;
        // requestLayout starts another layout pass, which calls this method again, so resizing
        // only on a change keeps it from looping.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
