// Stand-in for DanmakuFlameMaster (master.flame.danmaku), not served: one barrage line: its text (spans kept), size,
// colour, padding, priority (above 0: shown even when every lane is busy), start time on the view's clock, and the
// user it came from (userHash).
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    /** Scrolls from the right edge to the left. */
    public static final int TYPE_SCROLL_RL = 1;

    public final int type;
    public CharSequence text;
    public float textSize;
    public int textColor;
    public int padding;
    public int priority;
    public String userHash;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
