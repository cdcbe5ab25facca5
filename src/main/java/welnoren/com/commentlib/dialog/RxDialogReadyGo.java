/*
 * A dialog plays the frame animation from the dialog_ready_go layout and calls the completion
 * listener one second after the dialog is built. Each constructor stores the context and runs
 * initView, so the animation and the timer start when the dialog is constructed, not when it is
 * shown.
 */
package welnoren.com.commentlib.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import welnoren.com.commentlib.R;

/**
 * @Description:倒计时动画
 */

public class RxDialogReadyGo extends RxDialog {

    private ImageView mImageReadyGo;
    private AnimationDrawable animationDrawable;
    private OnAnimCompleteLister mOnAnimCompleteLister;

    public RxDialogReadyGo(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
    }

    public RxDialogReadyGo(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initView();
    }

    public RxDialogReadyGo(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public RxDialogReadyGo(Activity context) {
        super(context);
        mContext = context;
        initView();
    }

    public RxDialogReadyGo(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        mContext = context;
        initView();
    }

    /**
     * The ImageView's drawable must be an AnimationDrawable, or the cast throws. The 1000 ms delay
     * is fixed and does not depend on the animation's frame times. The listener is read when the
     * runnable runs, so one set within that second is still called; if none is set, nothing
     * happens.
     */
    private void initView() {
        View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ready_go, null);
        mImageReadyGo = dialog_view.findViewById(R.id.imageReadyGo);
        setContentView(dialog_view);
        animationDrawable = (AnimationDrawable) mImageReadyGo.getDrawable();
        animationDrawable.start();
        mImageReadyGo.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mOnAnimCompleteLister!=null){
                    mOnAnimCompleteLister.onComplete();
                }
            }
        },1000);
        // A tap outside the dialog does not close it.
        setCanceledOnTouchOutside(false);

    }

    public interface OnAnimCompleteLister{
        void onComplete();
    }

    public void setOnAnimCompleteLister(OnAnimCompleteLister onAnimCompleteLister) {
        mOnAnimCompleteLister = onAnimCompleteLister;
    }
}
