/*
 * Shows the prize-won dialog for the new wheel and fills its text and image from two fields that
 * setInfo stores. initView reads those fields once, while it builds the view, so setInfo has to be
 * called before the dialog is shown and later calls do not change the screen. Both the confirm
 * text and the close icon dismiss it.
 */
package com.welnoren.wawaji.views.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppDiaglogF;

/**
 * 转盘中奖弹窗 (new wheel): the won prize's name and image, given through setInfo before show.
 */
public class PanNewDialogFragment extends BaseAppDiaglogF {

    private String name;
    private Bitmap image;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pan_new, container, false);
        return setContentView(view);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        TextView prizeTv = view.findViewById(R.id.prize_name_tv);
        ImageView prizeIv = view.findViewById(R.id.prize_iv);
        // A null name still prints the prefix, giving "恭喜获得 " with nothing after the space.
        prizeTv.setText("恭喜获得 " + (name == null ? "" : name));
        // Without an image, the layout's own picture stays.
        if (image != null) {
            prizeIv.setImageBitmap(image);
        }
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdded()) {
                    dismiss();
                }
            }
        };
        view.findViewById(R.id.pan_sure_tv).setOnClickListener(close);
        view.findViewById(R.id.close_iv).setOnClickListener(close);
    }

    public void setInfo(String name, Bitmap image) {
        this.name = name;
        this.image = image;
    }
}
