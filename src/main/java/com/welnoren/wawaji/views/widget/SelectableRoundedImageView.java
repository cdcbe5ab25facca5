/*
 * Draws the image clipped to a rounded rectangle or an ellipse inside the padding, then optionally
 * strokes a border along the same outline. The constructor reads the corner radius, oval mode and
 * border width from XML once. After that only the border colour can change, through
 * setBorderColor, which redraws. onDraw rebuilds the clip path on every draw from the current
 * size, so a resize needs no extra step.
 */
package com.welnoren.wawaji.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.welnoren.wawaji.R;

/**
 * 圆角图片：把图片裁成圆角矩形（或 sriv_oval 时的椭圆/圆形），可选一圈描边。
 * 布局属性见 values/widgets.xml 的 SelectableRoundedImageView；描边颜色用 setBorderColor 设置。
 */
public class SelectableRoundedImageView extends ImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float cornerRadius;
    private boolean oval;
    private float borderWidth;

    public SelectableRoundedImageView(Context context) {
        this(context, null);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectableRoundedImageView, defStyleAttr, 0);
        // The radius defaults to 6 dp, converted with the display density (12 px at density 2). It
        // is ignored when oval is set.
        cornerRadius = a.getDimension(R.styleable.SelectableRoundedImageView_sriv_corner_radius,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
        oval = a.getBoolean(R.styleable.SelectableRoundedImageView_sriv_oval, false);
        // A width of 0 means no border, and onDraw then skips the stroke.
        borderWidth = a.getDimension(R.styleable.SelectableRoundedImageView_sriv_border_width, 0);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(Color.GRAY);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        clipPath.reset();
        if (oval) {
            clipPath.addOval(rect, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // Save and restore limit the clip to the image, so the border drawn afterwards is not cut
        // by it.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();

        if (borderWidth > 0) {
            float half = borderWidth / 2;
            // A stroke is centred on its path, so insetting by half the width keeps it inside the
            // view. With width 4 and radius 10, the path radius becomes 8, and the stroke's outer
            // edge meets the clip curve.
            rect.inset(half, half);
            if (oval) {
                canvas.drawOval(rect, borderPaint);
            } else {
                float radius = Math.max(cornerRadius - half, 0);
                canvas.drawRoundRect(rect, radius, radius, borderPaint);
            }
        }
    }
}
