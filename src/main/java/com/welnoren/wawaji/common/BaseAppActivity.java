/*
 * Binds ButterKnife fields once a content view is set through setContentView(View), so subclasses
 * using that overload need not bind their views themselves.
 */
package com.welnoren.wawaji.common;

import android.view.View;

import butterknife.ButterKnife;

import welnoren.com.commentlib.base.BaseActivity;

/**
 * 应用基础级别的注解baseActivity
 */

public class BaseAppActivity extends BaseActivity {
    /**
     * 把注解统一放这里  统一添加注解 如butterknife 避免再去额外处理
     *
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }
}
