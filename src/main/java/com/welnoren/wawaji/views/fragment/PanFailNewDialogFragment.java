package com.welnoren.wawaji.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppDiaglogF;

/**
 * 转盘抽奖失败弹窗 (new wheel): the server refused the spin.
 */
public class PanFailNewDialogFragment extends BaseAppDiaglogF {

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pan_fail_new, container, false);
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
        view.findViewById(R.id.pan_sure_tv).setOnClickListener(close);
        view.findViewById(R.id.close_iv).setOnClickListener(close);
    }
}
