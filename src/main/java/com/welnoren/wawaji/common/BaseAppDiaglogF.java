/*
 * Sets the dialog up as a centered, untitled window with a transparent background. It then builds
 * the content through onCreateContentView, binds ButterKnife fields to that view and runs
 * initView. The binding is released in onDestroyView.
 */
package com.welnoren.wawaji.common;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import welnoren.com.commentlib.base.BaseDialogFragment;

public class BaseAppDiaglogF extends BaseDialogFragment {
    private ViewGroup mContainer;
    private LayoutInflater mInflater;
    private Unbinder unbinder;
    private ViewGroup mContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;

        mContainer = container;
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // With a transparent window background, only what the content view draws itself is
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setAttributes(layoutParams);
        View view = onCreateContentView(inflater, container, savedInstanceState);
        // Binding comes before initView so that initView can already use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only in onCreateView, so that method must have run before this one.
        unbinder.unbind();
    }
}
