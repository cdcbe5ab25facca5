package com.welnoren.wawaji.views.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 订单页的 ViewPager（OrderListActivity）。它的接口就是 ViewPager 的：setAdapter、
 * setOnPageChangeListener（NoPreloadViewPager.OnPageChangeListener 即继承来的
 * ViewPager.OnPageChangeListener）、setOffscreenPageLimit、setCurrentItem。
 * 预加载多少页由 setOffscreenPageLimit 决定（调用方设为 2），与 ViewPager 一样。
 */
public class NoPreloadViewPager extends ViewPager {

    public NoPreloadViewPager(Context context) {
        super(context);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
