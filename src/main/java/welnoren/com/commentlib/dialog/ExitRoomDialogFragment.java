/*
 * A dialog fragment counts down ten seconds on its "play again" button and closes itself when the
 * count reaches zero, passing button taps on to a registered listener. initView starts the
 * countdown by sending message 1 to a handler that holds the fragment weakly. Each time the
 * handler receives that message, it lowers time, updates the label and sends the message again
 * until time reaches zero. onDestroyView drops any pending messages and then tells the listener
 * the dialog has gone away.
 */
package welnoren.com.commentlib.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import welnoren.com.commentlib.R;
import welnoren.com.commentlib.base.BaseDialogFragment;

public class ExitRoomDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    ImageView resultIv;
    TextView resultTv;
    TextView resultAgainTv;
    TextView exitRoomTv;
    LinearLayout resultLl;
    ImageView closeIv;
    private Boolean success = false;

    /**
     * Seconds left in the countdown. initView sets it to 10 and each handler message lowers it by
     * one.
     */
    private int time;
    /**
     * Created in initView; onDestroyView calls it without a null check, so it relies on initView
     * having run first.
     */
    private MyHandler mHandler;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    private onClickListener mListener;

    /**
     * The exit and play-again buttons dismiss the dialog before calling the listener. result_ll
     * has this listener set, but its branch does nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.exit_room_tv) {
            this.dismiss();
            if (mListener != null) {
                mListener.goGift();
            }
        } else if (id == R.id.result_again_tv) {
            this.dismiss();
            if (mListener != null) {
                mListener.playAgain();
            }
        } else if (id == R.id.result_ll) {//不做处理

        } else if (id == R.id.close_iv) {
            this.dismiss();
        }
    }


    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_exit_room, container, false);
        return this.setContentView(view);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Trace: time starts at 10. The first message, one second later, sets it to 9 and the
        // label to "再来一次9s". After the tenth message it is 0, and the handler dismisses the dialog
        // instead of sending another message.
        time = 10;
        mHandler = new MyHandler(this);
        Message message = mHandler.obtainMessage(1);
        mHandler.sendMessageDelayed(message, 1000);

        resultIv = view.findViewById(R.id.result_iv);
        resultTv = view.findViewById(R.id.result_tv);
        exitRoomTv = view.findViewById(R.id.exit_room_tv);
        resultAgainTv = view.findViewById(R.id.result_again_tv);
        resultLl = view.findViewById(R.id.result_ll);
        closeIv = view.findViewById(R.id.close_iv);

        exitRoomTv = view.findViewById(R.id.exit_room_tv);


        exitRoomTv.setOnClickListener(this);
        resultAgainTv.setOnClickListener(this);
        resultLl.setOnClickListener(this);
        closeIv.setOnClickListener(this);
    }

    /**
     * Passing null removes every pending message, so the countdown cannot write to views that are
     * gone. The listener's dissmiss runs on every view destruction, including after goGift or
     * playAgain.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacksAndMessages(null);

        if (mListener != null)
            mListener.dissmiss();

    }


    @Override
    public void onStart() {
        try {

            super.onStart();
            DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
            //对话框宽度为屏幕宽度的90%
            int width = (int) (dm.widthPixels * 0.9);
            getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            if (this.isAdded())
                this.dismiss();
        }
    }

    public void setOnClickList(onClickListener mListener) {
        this.mListener = mListener;
    }

    public interface onClickListener {
        void goGift();

        void playAgain();

        void dissmiss();
    }

    /**
     * The weak reference keeps pending messages from holding the fragment alive; once it has been
     * collected, handleMessage does nothing.
     */
    static class MyHandler extends Handler {
        private WeakReference<ExitRoomDialogFragment> mOuter;

        public MyHandler(ExitRoomDialogFragment dialogFragment) {
            mOuter = new WeakReference<>(dialogFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ExitRoomDialogFragment dialogFragment = mOuter.get();
            if (dialogFragment != null) {
                switch (msg.what) {
                    case 1:
                        Message message;
                        try {
                            mOuter.get().time = mOuter.get().time - 1;
                            mOuter.get().resultAgainTv.setText("再来一次" + mOuter.get().time + "s");
                            if (mOuter.get().time > 0) {
                                message = mOuter.get().mHandler.obtainMessage(1);
                                mOuter.get().mHandler.sendMessageDelayed(message, 1000);
                            } else {
                                // This dismisses only while the fragment is still added; any
                                // exception in this block is ignored.
                                if (dialogFragment.isAdded())
                                    dialogFragment.dismiss();
                            }

                        } catch (Exception e) {

                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
