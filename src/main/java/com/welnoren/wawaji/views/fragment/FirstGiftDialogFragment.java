/*
 * Deprecated dialog for a first gift. Setting up its content clears the first-login flag, and its
 * button opens MineDollActivity and then dismisses the dialog. onCreateView binds the views with
 * ButterKnife after the base class has built the content from onCreateContentView.
 */
package com.welnoren.wawaji.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppDiaglogF;
import com.welnoren.wawaji.views.activity.MineDollActivity;

import welnoren.com.commentlib.utils.SharedPrefUtils;

@Deprecated
public class FirstGiftDialogFragment extends BaseAppDiaglogF {

    @BindView(R.id.gift_title_tv)
    TextView giftTitleTv;
    @BindView(R.id.go_to_doll_tv)
    TextView goToDollTv;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_gift_first, container, false);

        return setContentView(v);
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // The first-login flag is cleared as soon as the content is set up, whether or not the
        // button is tapped.
        SharedPrefUtils.getInstance().isFirstLogin(false);

        goToDollTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MineDollActivity.class));
                if (isAdded())
                    dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
            // The dialog is sized to 70% of the screen width and wraps its height. Failures here
            // dismiss it if it is still added.
            int width = (int) (0.7 * getActivity().getResources().getDisplayMetrics().widthPixels);
            getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            if (isAdded())
                dismiss();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v =  super.onCreateView(inflater,container,savedInstanceState);

        // Binding runs after super.onCreateView so that the content view holding the bound ids
        // already exists.
        ButterKnife.bind(this,v);

        return v;
    }
}
