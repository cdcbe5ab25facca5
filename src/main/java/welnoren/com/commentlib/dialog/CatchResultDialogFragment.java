/*
 * Shows the outcome of one catch attempt in a dialog and reports button presses back through
 * onClickListener. setResult must be called before the view is built, because initView reads
 * success, dollBean and levelBean once, when it fills the texts. onStart sizes the window. Each
 * button dismisses the dialog before it calls the listener. onDestroyView reports dissmiss()
 * whenever the view is torn down, whichever way the dialog closed.
 */
package welnoren.com.commentlib.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import welnoren.com.commentlib.R;
import welnoren.com.commentlib.base.BaseDialogFragment;
import welnoren.com.commentlib.model.RoomListRsp;
import welnoren.com.commentlib.model.levelRsp;

/**
 * Catch result dialog of the room: won or missed, the points earned with the level, and two
 * buttons. On a win the left button is "see my dolls" (goGift), on a miss it only leaves; the right
 * one is "play again" (playAgain). Every button dismisses first; dissmiss() follows whenever the
 * dialog goes away.
 */
public class CatchResultDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private boolean success;
    /**
     * Only its goods name is read, and only for the win text.
     */
    private RoomListRsp.ResultBean.ResultListBean dollBean;
    private levelRsp.ResultBean levelBean;
    private int roomType;

    /**
     * May stay null; every callback is guarded, so the dialog still closes without a listener.
     */
    private onClickListener mListener;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_catch_result, container, false);
        return this.setContentView(view);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        TextView resultTv = view.findViewById(R.id.result_tv);
        TextView levelTv = view.findViewById(R.id.level_tv);
        TextView goGiftTv = view.findViewById(R.id.go_gift_tv);
        TextView againTv = view.findViewById(R.id.result_again_tv);
        ImageView closeIv = view.findViewById(R.id.close_iv);

        if (success) {
            // A null doll or a null name gives an empty name, so the text never shows "null".
            String name = dollBean == null || dollBean.getAppGoodsName() == null ? "" : dollBean.getAppGoodsName();
            resultTv.setText("恭喜你抓中了" + name + "！");
            goGiftTv.setText("查看我的娃娃");
        } else {
            resultTv.setText("差一点就抓中了，再来一次吧！");
            goGiftTv.setText("不玩了");
        }
        // Without level data the line is GONE and takes no space. With 10 points and level name
        // "X", the text reads "积分 +10    X".
        if (levelBean != null) {
            levelTv.setVisibility(View.VISIBLE);
            levelTv.setText("积分 +" + levelBean.getIncreasePoints() + "    " + (levelBean.getLevelName() == null ? "" : levelBean.getLevelName()));
        } else {
            levelTv.setVisibility(View.GONE);
        }

        goGiftTv.setOnClickListener(this);
        againTv.setOnClickListener(this);
        closeIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // goGift is called whether the catch succeeded or not; only the button's label differs, so
        // the listener must check the result itself.
        if (id == R.id.go_gift_tv) {
            this.dismiss();
            if (mListener != null) {
                mListener.goGift();
            }
        } else if (id == R.id.result_again_tv) {
            this.dismiss();
            if (mListener != null) {
                mListener.playAgain();
            }
        } else if (id == R.id.close_iv) {
            // The close icon only dismisses, so the listener learns of this close only through
            // dissmiss() in onDestroyView.
            this.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Runs on every way of closing, including a button, back and touch outside, so dissmiss()
        // is the single callback that covers them all.
        super.onDestroyView();
        if (mListener != null) {
            mListener.dissmiss();
        }
    }

    @Override
    public void onStart() {
        // getActivity() or getDialog() can be null when the fragment is detached or has no dialog.
        // Any exception here dismisses the dialog instead of crashing, and dismissal is only tried
        // while the fragment is added.
        try {
            super.onStart();
            // The width is 80% of the screen, truncated by the int cast: 1080 px gives 864, and
            // 1081 px also gives 864.
            DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
            //对话框宽度为屏幕宽度的80%
            getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            // A touch outside cancels the dialog, which still reaches onDestroyView and so
            // dissmiss().
            getDialog().setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            if (this.isAdded())
                this.dismiss();
        }
    }

    /**
     * @param success  true = caught
     * @param roomType the room's type as the room got it (kept with the result)
     */
    public void setResult(boolean success, RoomListRsp.ResultBean.ResultListBean dollBean, levelRsp.ResultBean levelBean, int roomType) {
        // Only stores the values; a view that is already built is not refreshed.
        this.success = success;
        this.dollBean = dollBean;
        this.levelBean = levelBean;
        this.roomType = roomType;
    }

    /**
     * Replaces any earlier listener; passing null removes it.
     */
    public void setOnClickList(onClickListener listener) {
        this.mListener = listener;
    }

    public interface onClickListener {
        void goGift();

        void playAgain();

        void dissmiss();
    }
}
