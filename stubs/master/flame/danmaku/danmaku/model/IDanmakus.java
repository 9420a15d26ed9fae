// Stand-in for DanmakuFlameMaster (master.flame.danmaku), not served: a set of barrages (e.g. those under a tap).
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
    /** The last barrage of the set, or null when it is empty. */
    BaseDanmaku last();
}
