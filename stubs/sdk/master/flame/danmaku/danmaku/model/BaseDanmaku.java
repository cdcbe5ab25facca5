// Stand-in for DanmakuFlameMaster's danmaku item (master.flame.danmaku.danmaku.model.BaseDanmaku):
// only the text and how it looks. The real one is abstract and made by a factory; this one is built
// directly and does not move.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public CharSequence text;
    /** Text size in pixels. */
    public float textSize;
    public int textColor;
}
