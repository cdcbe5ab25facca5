package com.welnoren.wawaji.views.widget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 转盘本体：画出 PAN_NUM 块扇形，每块写上奖品文字、放上奖品图片，顶部画一个固定的指针。
 * <p>
 * Slice i is centred at i * 45 degrees clockwise from 12 o'clock when the pan is at rest, so slice
 * 0 starts under the pointer. Turning the pan clockwise by A degrees puts slice i under the pointer
 * when (A + i * 45) is a whole number of turns; {@link #startRotate} stops on that angle.
 * Labels and images come at run time (setStr / setImages) and may come in any order, before or
 * after layout; what is missing is simply not drawn.
 */
public class RotatePan extends View {

    /** Both callers require exactly eight prizes. */
    static final int PAN_NUM = 8;
    private static final float SLICE_ANGLE = 360f / PAN_NUM;
    /** Extra whole turns before settling on the drawn slice. */
    private static final int TURNS = 6;
    private static final long DURATION = 5000;

    private static final int[] SLICE_COLORS = {Color.parseColor("#FFD54F"), Color.parseColor("#FFF8E1")};

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final RectF imageRect = new RectF();
    private final Path pointerPath = new Path();

    private String[] strs;
    private List<Bitmap> images;
    /** Current clockwise turn of the pan, in degrees. */
    private float angle;
    private ValueAnimator animator;

    public RotatePan(Context context) {
        this(context, null);
    }

    public RotatePan(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotatePan(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        slicePaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#5D4037"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        pointerPaint.setColor(Color.parseColor("#E53935"));
        pointerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Texts of the slices, in prize order (slice i shows strs[i]).
     */
    public void setStr(String... strs) {
        this.strs = strs;
        invalidate();
    }

    /**
     * Images of the slices, in prize order (slice i shows images.get(i)).
     */
    public void setImages(List<Bitmap> images) {
        this.images = images == null ? null : new ArrayList<>(images);
        invalidate();
    }

    /**
     * Turns the pan clockwise, several whole turns and slowing down, until slice {@code index} is
     * under the pointer, then calls {@code endListener} (on the UI thread). A turn still running is
     * dropped without calling its listener.
     */
    void startRotate(int index, final Runnable endListener) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        float rest = ((-index * SLICE_ANGLE) % 360f + 360f) % 360f;
        float from = angle;
        float to = from - (from % 360f) + TURNS * 360f + rest;
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                angle = angle % 360f;
                endListener.run();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Square: the smaller of the two offered sides, or the width when the height is open (for
     * example inside a ScrollView).
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (radius <= 0) {
            return;
        }
        // The pointer sits on the rim, so the wheel is drawn a little inside it.
        float wheel = radius * 0.92f;
        arcRect.set(cx - wheel, cy - wheel, cx + wheel, cy + wheel);

        canvas.save();
        canvas.rotate(angle, cx, cy);
        for (int i = 0; i < PAN_NUM; i++) {
            slicePaint.setColor(SLICE_COLORS[i % 2]);
            // Canvas angles start at 3 o'clock; slice i is centred at i * 45 from 12 o'clock.
            canvas.drawArc(arcRect, -90f + i * SLICE_ANGLE - SLICE_ANGLE / 2, SLICE_ANGLE, true, slicePaint);
        }
        for (int i = 0; i < PAN_NUM; i++) {
            canvas.save();
            canvas.rotate(i * SLICE_ANGLE, cx, cy);
            if (strs != null && i < strs.length && strs[i] != null) {
                drawLabel(canvas, strs[i], cx, cy - wheel * 0.78f, wheel);
            }
            if (images != null && i < images.size() && images.get(i) != null) {
                float half = wheel * 0.12f;
                float imageCy = cy - wheel * 0.5f;
                imageRect.set(cx - half, imageCy - half, cx + half, imageCy + half);
                canvas.drawBitmap(images.get(i), null, imageRect, bitmapPaint);
            }
            canvas.restore();
        }
        canvas.restore();

        // Fixed pointer at 12 o'clock, its tip reaching into the slice under it.
        float base = radius * 0.08f;
        pointerPath.reset();
        pointerPath.moveTo(cx - base, cy - radius);
        pointerPath.lineTo(cx + base, cy - radius);
        pointerPath.lineTo(cx, cy - wheel + radius * 0.12f);
        pointerPath.close();
        canvas.drawPath(pointerPath, pointerPaint);
    }

    /**
     * One line, centred on (x, baselineY), shrunk to fit the slice's width at that height.
     */
    private void drawLabel(Canvas canvas, String text, float x, float baselineY, float wheel) {
        float size = wheel * 0.11f;
        textPaint.setTextSize(size);
        float room = 2f * wheel * 0.78f * (float) Math.sin(Math.toRadians(SLICE_ANGLE / 2)) * 0.9f;
        float width = textPaint.measureText(text);
        if (width > room) {
            textPaint.setTextSize(size * room / width);
        }
        canvas.drawText(text, x, baselineY, textPaint);
    }
}
