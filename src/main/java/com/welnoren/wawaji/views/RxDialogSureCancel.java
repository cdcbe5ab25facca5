/*
 * Dialog built on RxDialog with two text buttons and a pair of success/fail images. Every
 * constructor calls initView, so the views exist before any setter is used. Callers set texts,
 * click listeners and the result image. setCountDown starts an Rx2Timer run that calls an optional
 * completion listener when it finishes.
 */
package com.welnoren.wawaji.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnoren.wawaji.R;

import java.util.concurrent.TimeUnit;

import welnoren.com.commentlib.dialog.RxDialog;
import welnoren.com.commentlib.utils.Rx2Timer;

/**
 * 双(单)选框提示消息框(提供两个按钮，一个确定、一个取消)。
 */
public class RxDialogSureCancel extends RxDialog {

    private TextView mTvSure;
    private TextView mTvCancel;
    private Context mContext;
    /**
     * Null before setCountDown and after cancelCountDown.
     */
    private Rx2Timer countDownTimer;
    private OnCountDownCompleteLister mOnCountDownCompleteLister;
    private ImageView mImageSuccess;
    private ImageView mImageFail;


    public RxDialogSureCancel(Context context, int theme) {
        super(context, theme);
        mContext = context;
        // Every constructor must call initView; without it the getters return null and the setters
        // throw.
        initView();
    }


    public RxDialogSureCancel(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initView();
    }


    public RxDialogSureCancel(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public RxDialogSureCancel(Activity context) {
        super(context);
        mContext = context;
        initView();
    }

    public RxDialogSureCancel(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        mContext = context;
        initView();
    }

    public TextView getSureView() {
        return mTvSure;
    }

    public void setCancel(String strCancel) {
        mTvCancel.setText(strCancel);
    }


    public void setSure(String strSure) {
        mTvSure.setText(strSure);
    }



    public TextView getCancelView() {
        return mTvCancel;
    }

    /**
     * Calling this again restarts the countdown, because doCountDown stops any earlier timer
     * first.
     */
    public void setCountDown() {
        doCountDown();
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.stop();
            countDownTimer = null;
        }
    }

    public void setSureListener(View.OnClickListener sureListener) {
        mTvSure.setOnClickListener(sureListener);
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        mTvCancel.setOnClickListener(cancelListener);
    }

    public void setRxDialogResult(RxDialogResult rxDialogResult) {
        // Any other value, null included, shows the fail image, so exactly one image is visible
        // afterwards.
        if (rxDialogResult == RxDialogResult.SUCCESS) {
            mImageSuccess.setVisibility(View.VISIBLE);
            mImageFail.setVisibility(View.GONE);
        } else {
            mImageSuccess.setVisibility(View.GONE);
            mImageFail.setVisibility(View.VISIBLE);

        }
    }

    private void initView() {
        View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure_false, null);
        mTvSure = dialog_view.findViewById(R.id.tv_sure);
        mTvCancel = dialog_view.findViewById(R.id.tv_cancel);
        mImageSuccess = dialog_view.findViewById(R.id.imageSuccess);
        mImageFail = dialog_view.findViewById(R.id.imageFail);
        setContentView(dialog_view);
        // A touch outside the dialog does not close it, so only the buttons or code dismiss it.
        setCanceledOnTouchOutside(false);
    }


    private void doCountDown() {
        // Stops the old timer before replacing it, so two countdowns never share the completion
        // listener.
        if (countDownTimer != null)
            countDownTimer.stop();
        // Runs take(5) with a one-second period and no initial delay. The emit and error handlers
        // are empty, so only completion has an effect.
        countDownTimer = Rx2Timer.builder()
                .initialDelay(0)
                .period(1)
                .take(5)
                .unit(TimeUnit.SECONDS)
                .onEmit(count -> {

                })
                .onError(e -> {
                })
                .onComplete(() -> {
                    // The listener is optional; nothing happens on completion if none was set.
                    if (mOnCountDownCompleteLister != null) mOnCountDownCompleteLister.onComplete();
                })
                .build();
        countDownTimer.start();
    }

    /**
     * RxDialogTurn also uses this interface type for its own listener.
     */
    public interface OnCountDownCompleteLister {
        void onComplete();
    }

    public void setOnCountDownCompleteLister(OnCountDownCompleteLister onCountDownCompleteLister) {
        mOnCountDownCompleteLister = onCountDownCompleteLister;
    }

    // 用于回调状态
    public enum RxDialogResult {
        SUCCESS,
        FAIL;
    }

}
