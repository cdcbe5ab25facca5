/*
 * Records the down point of each gesture and, on every move, compares the distance travelled on
 * each axis. The event is always passed on unchanged.
 */
package com.welnoren.wawaji.views.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 放在竖直翻页的 VerticalViewPager 里的横向 ViewPager（房间详情页的两个标签页）。
 * 横向拖动超过 touch slop 时要求外层不再拦截，让这次拖动归自己；竖直拖动留给外层。
 */
public class ViewPagerInViewPager extends ViewPager {

    private final int touchSlop;
    private float downX;
    private float downY;

    public ViewPagerInViewPager(Context context) {
        this(context, null);
    }

    public ViewPagerInViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // With a slop of 16 px, a move 20 px across and 5 px down claims the gesture. A
                // move of 10 px across does not, nor does one 20 px across and 25 px down. Once
                // made, the request applies to the following events of this gesture.
                if (dx > touchSlop && dx > dy) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
