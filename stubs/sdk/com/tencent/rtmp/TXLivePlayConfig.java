// Stand-in for Tencent LiteAV's player settings (com.tencent.rtmp.TXLivePlayConfig): takes the cache
// settings the app makes; the stand-in player buffers nothing, so they change nothing.
package com.tencent.rtmp;

public class TXLivePlayConfig {

    public void setAutoAdjustCacheTime(boolean autoAdjust) {
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
    }
}
