/*
 * A ScrollView that decides, during each drag, whether its parent may intercept the gesture. It
 * claims the gesture on touch-down and gives it up for a downward pull at scroll offset 0,
 * notifying the onTop listener, or for a mostly horizontal drag past the system touch slop. It
 * keeps the gesture otherwise and releases it on up or cancel.
 */
package com.welnoren.wawaji.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class ViewPagerScrollView extends ScrollView {
    private onTopListener mListener;
    private int mTouchSlop;

    public ViewPagerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaled system touch slop, so a horizontal drag must travel past it before the parent
        // gets the gesture.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    public void setOnTopListener(onTopListener listener) {
        mListener = listener;
    }

    float x = 0;
    float y = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = ev.getX();
                y = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float absDistanceX = Math.abs(ev.getX() - x);//计算偏移量
                float absDistanceY = Math.abs(ev.getY() - y);
                float distanceY = ev.getY() - y;
                // At scroll offset 0, a downward move calls onTop on every such event, not once
                // per gesture.
                if (getScrollY() == 0 && distanceY > 0) {
                    if (mListener != null) {
                        mListener.onTop();
                    }
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (absDistanceX > mTouchSlop && absDistanceX > absDistanceY) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Events still reach the ScrollView itself unchanged.
        return super.dispatchTouchEvent(ev);
    }


    public interface onTopListener {
        void onTop();
    }


}
