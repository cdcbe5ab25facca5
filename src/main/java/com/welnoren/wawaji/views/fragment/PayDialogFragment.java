/*
 * Shows the dialog_pay layout with two closing views and reports its end through an optional
 * listener. The listener is called from onDestroy, after the superclass teardown, so it fires when
 * the fragment is destroyed and not at the moment of a tap.
 */
package com.welnoren.wawaji.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppDiaglogF;

/**
 * 支付成功弹窗, shown by WXPayEntryActivity after a paid recharge. However it goes away (button,
 * close icon, outside tap or its host ending), onListener.onDismiss() is called once.
 */
public class PayDialogFragment extends BaseAppDiaglogF {

    /**
     * Null until setListener is called; with no listener, onDestroy only runs the superclass
     * teardown.
     */
    private onListener listener;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pay, container, false);
        return setContentView(view);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdded()) {
                    dismiss();
                }
            }
        };
        view.findViewById(R.id.pay_sure_tv).setOnClickListener(close);
        view.findViewById(R.id.close_iv).setOnClickListener(close);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Must be called before the fragment is destroyed, because onDestroy is the only place the
     * listener is read.
     */
    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void onDismiss();
    }
}
