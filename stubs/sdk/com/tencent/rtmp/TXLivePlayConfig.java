// Stand-in for Tencent LiteAV's player settings (com.tencent.rtmp.TXLivePlayConfig): keeps the cache
// settings the app makes (times in seconds). The stand-in player buffers nothing, so they are unused.
package com.tencent.rtmp;

public class TXLivePlayConfig {
    private boolean mAutoAdjustCacheTime = true;
    private float mMinAutoAdjustCacheTime = 1;
    private float mMaxAutoAdjustCacheTime = 5;

    public void setAutoAdjustCacheTime(boolean autoAdjust) {
        mAutoAdjustCacheTime = autoAdjust;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        mMinAutoAdjustCacheTime = seconds;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        mMaxAutoAdjustCacheTime = seconds;
    }
}
