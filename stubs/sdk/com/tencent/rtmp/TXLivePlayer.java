// Stand-in for Tencent LiteAV's live player (com.tencent.rtmp.TXLivePlayer). A video renderer is not
// rebuilt: no stream is opened or decoded. startPlay with a stream address reports the play-begin
// event (2004, PLAY_EVT_PLAY_BEGIN) to the listener on the main thread, so the room can go on;
// without an address it fails with -1 and reports nothing, as the real player does.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    /** TXLiveConstants.PLAY_EVT_PLAY_BEGIN. */
    private static final int PLAY_EVT_PLAY_BEGIN = 2004;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener mListener;

    private final Runnable mPlayBegin = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) {
                Bundle param = new Bundle();
                param.putString("EVT_MSG", "play begin (no video is decoded by this player)");
                mListener.onPlayEvent(PLAY_EVT_PLAY_BEGIN, param);
            }
        }
    };

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    public void setRenderMode(int mode) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mListener = listener;
    }

    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    /** Returns 0 when play starts, -1 for an empty address. The play type is not used here. */
    public int startPlay(String playUrl, int playType) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        mMainHandler.removeCallbacks(mPlayBegin);
        mMainHandler.post(mPlayBegin);
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mMainHandler.removeCallbacks(mPlayBegin);
        return 0;
    }
}
