/*
 * A base dialog that shows as a centred, frameless, wrap-content popup with a transparent
 * background and closes on an outside touch. onCreateView sets up the dialog window, then gets the
 * content from onCreateContentView, passes it to initView and returns it, so subclasses override
 * those two hooks. onStart applies the final size and cancel behaviour after the dialog is shown.
 */
package welnoren.com.commentlib.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import welnoren.com.commentlib.R;

public class BaseDialogFragment extends DialogFragment {
    private ViewGroup mContentView;
    private LayoutInflater mInflater;
    private ViewGroup mContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomFadeDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mContainer = container;
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setAttributes(params);
        // Subclasses that do not override this hook return null, which leaves the dialog with no
        // content view.
        View contentView = onCreateContentView(inflater, container, savedInstanceState);
        initView(contentView);
        return contentView;
    }

    /**
     * 初始化view
     */
    protected void initView(View view) {

    }

    /**
     * 创建content view
     */
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected View setContentView(View contentView) {
        // The cast throws unless the view given is a ViewGroup.
        mContentView = (ViewGroup) contentView;
        return mContentView;
    }


    @Override
    public void onStart() {
        try {
            super.onStart();
            // The size is set in onStart, after super.onStart shows the dialog, because the
            // window's own layout settings would otherwise apply. Any exception in this block is
            // swallowed, so the dialog keeps its default size.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            // do nothing.
        }
    }
}
