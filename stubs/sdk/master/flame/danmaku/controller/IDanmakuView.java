// Stand-in for DanmakuFlameMaster's view interface (master.flame.danmaku.controller.IDanmakuView):
// only the members welnoren.com.commentlib.danmu.DanmuControl uses. The layout's view is
// master.flame.danmaku.ui.widget.DanmakuView.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public interface IDanmakuView {

    void addDanmaku(BaseDanmaku item);

    boolean isPaused();

    void pause();

    void resume();

    /** Drops every item; the view shows nothing more. */
    void release();
}
