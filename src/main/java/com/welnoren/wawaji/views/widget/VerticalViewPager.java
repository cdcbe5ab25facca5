/*
 * The page transformer is installed with reversed drawing order and no hardware layer, and
 * over-scroll is turned off. Both intercept and touch events pass through swapXY before ViewPager
 * sees them. Intercept swaps back afterwards because the same event object then goes on to the
 * children.
 */
package com.welnoren.wawaji.views.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖直翻页的 ViewPager（DollViewPagerActivity：第 0 页房间，第 1 页详情）。
 * 做法：ViewPager 本身仍按横向计算，触摸事件交给它之前把 x、y 对调（按宽高比例换算），
 * 每页再用 PageTransformer 从横向位移换成竖向位移。子 View 收到的仍是原始坐标。
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer(), View.LAYER_TYPE_NONE);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Pages more than one page away are hidden rather than moved.
            if (position < -1 || position > 1) {
                page.setAlpha(0);
            } else {
                page.setAlpha(1);
                // Undo the horizontal slide and slide by the same fraction vertically.
                page.setTranslationX(page.getWidth() * -position);
                // At position 0.5, ViewPager pushes the page half a width right. This moves it
                // back by half a width and down by half its height.
                page.setTranslationY(position * page.getHeight());
            }
        }
    }

    /**
     * Swaps the event's x and y, scaled to this view's size.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        float newX = ev.getY() / height * width;
        float newY = ev.getX() / width * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping twice restores the point: the first swap gives (y·w/h, x·h/w), and the second
        // gives (x, y) again.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
