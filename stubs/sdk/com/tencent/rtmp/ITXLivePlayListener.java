// Stand-in for Tencent LiteAV's player listener (com.tencent.rtmp.ITXLivePlayListener). TXLivePlayer
// calls it on the main thread.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
