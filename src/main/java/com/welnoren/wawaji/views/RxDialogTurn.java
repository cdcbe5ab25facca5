/*
 * Single-button version of RxDialogSureCancel. It inflates dialog_turn with one sure view and uses
 * the same restartable countdown. Its completion listener is typed with RxDialogSureCancel's
 * interface, so both dialogs take the same callback type.
 */
package com.welnoren.wawaji.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welnoren.wawaji.R;

import java.util.concurrent.TimeUnit;

import welnoren.com.commentlib.dialog.RxDialog;
import welnoren.com.commentlib.utils.Rx2Timer;

/**
 * 单选框提示消息框。
 *
 */
public class RxDialogTurn extends RxDialog {

    private TextView mTvSure;
    private Rx2Timer countDownTimer;
    private RxDialogSureCancel.OnCountDownCompleteLister mOnCountDownCompleteLister;

    public RxDialogTurn(Context context, int theme) {
        super(context, theme);
        // mContext is not declared in this class, so it is a field inherited from RxDialog.
        mContext = context;
        initView();
    }


    public RxDialogTurn(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initView();
    }


    public RxDialogTurn(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public RxDialogTurn(Activity context) {
        super(context);
        mContext = context;
        initView();
    }

    public RxDialogTurn(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        mContext = context;
        initView();
    }
    public void setCountDown() {
        doCountDown();
    }

    /**
     * Stops the timer and clears it, so the next setCountDown builds a new one.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.stop();
            countDownTimer = null;
        }
    }

    public TextView getSureView() {
        return mTvSure;
    }


    public void setSureListener(View.OnClickListener sureListener) {
        mTvSure.setOnClickListener(sureListener);
    }



    private void initView() {
        View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_turn, null);
        mTvSure = dialog_view.findViewById(R.id.tv_sure);
        setContentView(dialog_view);
        // A touch outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
    }

    private void doCountDown() {
        // Stops any running timer so that repeated setCountDown calls restart it instead of
        // stacking timers.
        if (countDownTimer != null)
            countDownTimer.stop();
        // Same settings as RxDialogSureCancel: take(5), a one-second period, no delay, and only
        // completion acts.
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
                    if (mOnCountDownCompleteLister != null) mOnCountDownCompleteLister.onComplete();
                })
                .build();
        countDownTimer.start();
    }

    /**
     * Declared here, but the setter accepts only RxDialogSureCancel.OnCountDownCompleteLister, so
     * implementations of this type cannot be registered.
     */
    public interface OnCountDownCompleteLister{
        void onComplete();
    }

    public void setOnCountDownCompleteLister(RxDialogSureCancel.OnCountDownCompleteLister onCountDownCompleteLister) {
        mOnCountDownCompleteLister = onCountDownCompleteLister;
    }
}
