/*
 * Holds one looping background-music player behind a lazily created singleton. init must run
 * before the first start, because start builds the player from the context stored there. start
 * always drops any old player and builds a new one from the beginning. pause and resume keep the
 * current position, and release frees the player so that the next resume starts over.
 */
package welnoren.com.commentlib.utils;

import android.content.Context;
import android.media.MediaPlayer;

import welnoren.com.commentlib.R;

/**
 * 背景音乐（res/raw/bgm，循环播放）。init 由 Application 调用一次。
 */
public class MediaManager {

    private static MediaManager instance;
    private static Context mContext;
    private MediaPlayer mPlayer;

    public static void init(Context context) {
        // Stores the application context, not the caller's, so the static field does not keep an
        // activity alive.
        mContext = context.getApplicationContext();
    }

    public static synchronized MediaManager getInstance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    /**
     * 从头播放；MediaPlayer.create 失败（返回 null）时不播放
     */
    public void start() {
        // Releasing first means a second start restarts the track instead of leaving two players
        // playing.
        release();
        mPlayer = MediaPlayer.create(mContext, R.raw.bgm);
        if (mPlayer != null) {
            mPlayer.setLooping(true);
            mPlayer.start();
        }
    }

    public void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    /**
     * 继续播放；还没有播放器（首次或 release 之后）时从头播放
     */
    public void resume() {
        if (mPlayer == null) {
            start();
        } else if (!mPlayer.isPlaying()) {
            mPlayer.start();
        }
    }

    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
