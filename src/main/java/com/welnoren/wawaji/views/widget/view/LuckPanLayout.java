package com.welnoren.wawaji.views.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 幸运转盘的容器：装着转盘 RotatePan（布局里没有就自己加一个，居中），以及布局里放在它上面的
 * 其它子 View（例如中间的 GO 按钮）。rotate 让转盘转到指定奖品停在指针下，转动期间其它子 View
 * 不可用，停下后回调 AnimationEndListener.endAnimation(index)。
 */
public class LuckPanLayout extends RelativeLayout {

    private RotatePan rotatePan;
    private AnimationEndListener animationEndListener;

    public LuckPanLayout(Context context) {
        super(context);
    }

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LuckPanLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getRotePan();
    }

    public void setAnimationEndListener(AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    /**
     * Slice texts, in prize order.
     */
    public void setStr(String... strs) {
        getRotePan().setStr(strs);
    }

    /**
     * The pan inside this layout: the RotatePan child from the layout file.
     */
    public RotatePan getRotePan() {
        if (rotatePan == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof RotatePan) {
                    rotatePan = (RotatePan) getChildAt(i);
                    break;
                }
            }
        }
        return rotatePan;
    }

    /**
     * Turns the pan until slice {@code index} (the same order as setStr and setImages) is under
     * the pointer, then calls endAnimation(index) once on the UI thread. The other children are
     * disabled while it turns. {@code delayTime} (100 from LuckPanActivity, 10 from
     * LuckPanNewActivity) does not change the turn, which always lasts the same time.
     */
    public void rotate(final int index, int delayTime) {
        setOtherChildrenEnabled(false);
        getRotePan().startRotate(index, new Runnable() {
            @Override
            public void run() {
                setOtherChildrenEnabled(true);
                if (animationEndListener != null) {
                    animationEndListener.endAnimation(index);
                }
            }
        });
    }

    private void setOtherChildrenEnabled(boolean enabled) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != rotatePan) {
                child.setEnabled(enabled);
            }
        }
    }

    public interface AnimationEndListener {
        void endAnimation(int position);
    }
}
