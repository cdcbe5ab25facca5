/*
 * Shows the dialog_pay_time layout, whose views are held in BindView fields, and gives only the
 * close icon an action: it dismisses the dialog while the fragment is attached. No doll data is
 * passed in or written to the views here, so they show what the layout itself defines.
 */
package com.welnoren.wawaji.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppDiaglogF;
import com.welnoren.wawaji.views.widget.SelectableRoundedImageView;
import com.welnoren.wawaji.views.widget.SnapUpCountDownTimerView;

/**
 * 娃娃续期弹窗: a won doll with its remaining time, the price to extend it and a close button. The
 * only caller (MineDollActivity) passes no doll, so the layout's own texts are shown.
 */
public class PayTimeDialogFragment extends BaseAppDiaglogF {

    /**
     * Butter Knife fills these package-private fields when the fragment's view is bound, and they
     * cannot be private for that to work.
     */
    @BindView(R.id.doll_iv)
    SelectableRoundedImageView dollIv;
    @BindView(R.id.gift_iv)
    ImageView giftIv;
    @BindView(R.id.doll_name_tv)
    TextView dollNameTv;
    @BindView(R.id.doll_time_tv)
    TextView dollTimeTv;
    @BindView(R.id.doll_timer_view)
    SnapUpCountDownTimerView dollTimerView;
    @BindView(R.id.pay_detail_tv)
    TextView payDetailTv;
    @BindView(R.id.pay_money_tv)
    TextView payMoneyTv;
    @BindView(R.id.close_iv)
    ImageView closeIv;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pay_time, container, false);
        return setContentView(view);
    }

    @Override
    protected void initView(View view) {
        // closeIv is dereferenced right after this call, so the binding has to have run before
        // initView reaches this point.
        super.initView(view);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdded()) {
                    dismiss();
                }
            }
        });
    }
}
