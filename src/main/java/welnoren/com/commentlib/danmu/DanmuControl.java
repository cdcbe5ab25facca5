/*
 * Turns each Danmu into a white BaseDanmaku and adds it to the view given through setDanmakuView.
 * Every method returns quietly when no view is set, including after destroy clears it.
 */
package welnoren.com.commentlib.danmu;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * 弹幕控制：把 Danmu 的文字交给 IDanmakuView 显示，并随页面暂停、恢复和释放。
 */
public class DanmuControl {
    /** 弹幕文字大小（sp） */
    private static final float TEXT_SIZE_SP = 14f;

    private Context mContext;
    private IDanmakuView mDanmakuView;

    public DanmuControl(Context context) {
        this.mContext = context;
    }

    public void setDanmakuView(IDanmakuView danmakuView) {
        this.mDanmakuView = danmakuView;
    }

    /**
     * 按列表顺序逐条显示
     */
    public void addDanmuList(List<Danmu> danmuList) {
        if (danmuList == null) {
            return;
        }
        for (Danmu danmu : danmuList) {
            addDanmu(danmu);
        }
    }

    private void addDanmu(Danmu danmu) {
        if (mDanmakuView == null || danmu == null) {
            return;
        }
        BaseDanmaku item = new BaseDanmaku();
        item.text = danmu.getContent();
        // Converted to pixels on every add, so 14 sp at a scaled density of 2 gives 28 px.
        item.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                mContext.getResources().getDisplayMetrics());
        item.textColor = Color.WHITE;
        mDanmakuView.addDanmaku(item);
    }

    public void pause() {
        // The isPaused checks make repeated pause or resume calls do nothing beyond the first.
        if (mDanmakuView != null && !mDanmakuView.isPaused()) {
            mDanmakuView.pause();
        }
    }

    public void resume() {
        if (mDanmakuView != null && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
    }

    /**
     * 释放弹幕视图；之后的调用都不再生效
     */
    public void destroy() {
        if (mDanmakuView != null) {
            mDanmakuView.release();
            // Clearing the field makes later adds, pauses and resumes no-ops until setDanmakuView
            // supplies a new view.
            mDanmakuView = null;
        }
    }
}
