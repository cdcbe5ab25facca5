// Stand-in for DanmakuFlameMaster's view (master.flame.danmaku.ui.widget.DanmakuView). A danmaku
// renderer is not rebuilt: this plain View keeps the items it is given and draws their text, one
// line each, newest at the bottom; items that no longer fit are dropped. Nothing scrolls, so
// pause/resume only keep the paused state.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuView extends View implements IDanmakuView {
    private final List<BaseDanmaku> mItems = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mPaused;

    public DanmakuView(Context context) {
        super(context);
        init();
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A shadow keeps the text readable over the video.
        mPaint.setShadowLayer(3f, 1f, 1f, Color.BLACK);
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        mItems.add(item);
        postInvalidate();
    }

    @Override
    public boolean isPaused() {
        return mPaused;
    }

    @Override
    public void pause() {
        mPaused = true;
    }

    @Override
    public void resume() {
        mPaused = false;
    }

    @Override
    public void release() {
        mItems.clear();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingBottom();
        float y = height;
        int i = mItems.size() - 1;
        for (; i >= 0; i--) {
            BaseDanmaku item = mItems.get(i);
            if (item.textSize > 0) {
                mPaint.setTextSize(item.textSize);
            }
            mPaint.setColor(item.textColor);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            if (y - (fm.bottom - fm.top) < getPaddingTop()) {
                break;
            }
            canvas.drawText(String.valueOf(item.text), getPaddingLeft(), y - fm.bottom, mPaint);
            y -= fm.bottom - fm.top;
        }
        // Items above the last drawn line no longer fit: drop them.
        if (i >= 0 && height > 0) {
            mItems.subList(0, i + 1).clear();
        }
    }
}
