// Stand-in for DanmakuFlameMaster (master.flame.danmaku), not served: the settings of a barrage view and its
// barrage factory.
package master.flame.danmaku.danmaku.model.android;

public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }
}
