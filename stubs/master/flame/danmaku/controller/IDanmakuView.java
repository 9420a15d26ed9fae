// Stand-in for DanmakuFlameMaster (master.flame.danmaku), not served: a barrage view: started on a clock, fed
// barrages, shown or hidden, paused or resumed, and tapped.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {
    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    void start();

    void addDanmaku(BaseDanmaku item);

    /** Milliseconds on the view's clock (0 before start, stopped while paused). */
    long getCurrentTime();

    void show();

    void hide();

    void pause();

    void resume();

    void release();

    int getId();

    void setOnDanmakuClickListener(OnDanmakuClickListener listener);

    interface OnDanmakuClickListener {
        boolean onDanmakuClick(IDanmakus danmakus);

        boolean onDanmakuLongClick(IDanmakus danmakus);

        boolean onViewClick(IDanmakuView view);
    }
}
