/*
 * A progress-style dialog with a window that is not dimmed shows an icon and message chosen by
 * setType and reports dismissal to an optional listener. Both constructors run init, which
 * inflates the layout, binds the views and makes the dialog cancelable by back press or outside
 * tap. The setters return this so calls can be chained after construction.
 */
package welnoren.com.commentlib.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import welnoren.com.commentlib.R;

/**
 * 等待进度框
 */
public class SDDialogProgress extends SDDialogBase {

    /**
     * Optional; onDismiss skips the callback when this is null.
     */
    private SDDialogProgressListener mListener = null;


    private LinearLayout diaglogLl;
    private ImageView diaglogIv;
    private TextView diaglogTv;



    public SDDialogProgress() {
        init();
    }

    public SDDialogProgress(Activity activity) {
        super(activity);
        init();
    }
    // ------------------------ listener start------------------------
    public SDDialogProgress setmListener(SDDialogProgressListener mListener) {
        this.mListener = mListener;
        return this;
    }
    // ------------------------ listener end------------------------



    public SDDialogProgress setTextMsg(String content) {


        return this;
    }
    //1.网络错误;2.分享成功;3.分享失败
    public SDDialogProgress setType(int type) {
        switch (type){
            case 1:
                diaglogTv.setText("网络出错啦~");
                diaglogIv.setImageResource(R.mipmap.dialog_network_error);
                break;
            case 2:
                diaglogTv.setText("分享成功~");
                diaglogIv.setImageResource(R.mipmap.dialog_share_success);
                break;
            case 3:
                diaglogTv.setText("分享失败~");
                diaglogIv.setImageResource(R.mipmap.dialog_share_fail);
                break;
        }


        return this;
    }
    // ------------------------ set view start------------------------
    private void init() {


        View view = View.inflate(getContext(), R.layout.dialog_progress,
                null);
        // A dim amount of 0 leaves the screen behind the dialog at full brightness; the check
        // skips this when there is no window.
        if (getWindow() != null) {
            getWindow().setDimAmount(0f);
        }
        setDialogView(view, false);

        //find view start
        diaglogLl = view.findViewById(R.id.dialog_ll);
        diaglogIv = view.findViewById(R.id.dialog_iv);
        diaglogTv = view.findViewById(R.id.dialog_tv);

        //find view end

        initViewStates();

        // WRAP_CONTENT on both sides makes the dialog size itself to the inflated layout.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setDialogView(view, params, false);
    }

    private void initViewStates() {
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }
    // ------------------------ set view end------------------------

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mListener != null) {
            mListener.onDismiss(this);
        }
    }

    // ------------------------ listener interface ------------------------

    public interface SDDialogProgressListener {
        public void onDismiss(SDDialogProgress dialog);
    }

}
