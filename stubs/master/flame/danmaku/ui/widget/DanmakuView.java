// Stand-in for DanmakuFlameMaster (master.flame.danmaku), not served: draws barrages scrolling right to left across
// the view in lanes (a lane takes a new line once the previous one has fully come in), each crossing in 4 s of the
// view's clock; a tap or long press on lines goes to the click listener with the lines under the finger, a tap
// elsewhere as a view click.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {
    /**
     * Every line crosses in this fixed time in the stub. In the library, the duration comes from
     * its factory and can be scaled through the context's setScrollSpeedFactor.
     */
    private static final long DURATION = 4000;

    private final List<Item> items = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private OnDanmakuClickListener clickListener;
    private long startUptime;
    private long pausedAt;
    private boolean started;
    private boolean paused;

    /** A barrage with its drawn text and lane once it is on screen. */
    private static final class Item {
        final BaseDanmaku danmaku;
        StaticLayout layout;
        int lane = -1;
        float left;
        float top;

        Item(BaseDanmaku danmaku) {
            this.danmaku = danmaku;
        }

        float width() {
            return layout.getWidth() + 2 * danmaku.padding;
        }

        float height() {
            return layout.getHeight() + 2 * danmaku.padding;
        }
    }

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return clickListener != null;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                IDanmakus hits = hits(e.getX(), e.getY());
                if (hits.last() != null) {
                    return clickListener.onDanmakuClick(hits);
                }
                return clickListener.onViewClick(DanmakuView.this);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                IDanmakus hits = hits(e.getX(), e.getY());
                if (hits.last() != null) {
                    clickListener.onDanmakuLongClick(hits);
                }
            }
        });
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        IDanmakus initial = parser == null ? null : parser.getDanmakus();
        if (initial instanceof Danmakus) {
            for (BaseDanmaku danmaku : ((Danmakus) initial).getCollection()) {
                addDanmaku(danmaku);
            }
        }
    }

    @Override
    public void start() {
        started = true;
        paused = false;
        startUptime = SystemClock.uptimeMillis();
        postInvalidateOnAnimation();
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        synchronized (items) {
            items.add(new Item(item));
        }
        postInvalidateOnAnimation();
    }

    @Override
    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return (paused ? pausedAt : SystemClock.uptimeMillis()) - startUptime;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        postInvalidateOnAnimation();
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void pause() {
        if (started && !paused) {
            paused = true;
            pausedAt = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void resume() {
        if (paused) {
            startUptime += SystemClock.uptimeMillis() - pausedAt;
            paused = false;
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void release() {
        started = false;
        synchronized (items) {
            items.clear();
        }
        invalidate();
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return clickListener != null && gestureDetector.onTouchEvent(event);
    }

    private IDanmakus hits(float x, float y) {
        Danmakus hits = new Danmakus();
        synchronized (items) {
            for (Item item : items) {
                if (item.layout != null && item.lane >= 0 && x >= item.left && x <= item.left + item.width()
                        && y >= item.top && y <= item.top + item.height()) {
                    hits.addItem(item.danmaku);
                }
            }
        }
        return hits;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!started) {
            return;
        }
        long now = getCurrentTime();
        int width = getWidth();
        boolean pending = false;
        synchronized (items) {
            Iterator<Item> iterator = items.iterator();
            while (iterator.hasNext()) {
                Item item = iterator.next();
                BaseDanmaku danmaku = item.danmaku;
                if (now < danmaku.getTime()) {
                    pending = true;
                    continue;
                }
                if (item.layout == null) {
                    TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                    paint.setTextSize(danmaku.textSize > 0 ? danmaku.textSize : 40);
                    paint.setColor(danmaku.textColor);
                    CharSequence text = danmaku.text == null ? "" : danmaku.text;
                    int textWidth = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
                    item.layout = new StaticLayout(text, paint, Math.max(textWidth, 1), Layout.Alignment.ALIGN_NORMAL,
                            1f, 0f, false);
                }
                if (item.lane < 0 && !takeLane(item, width)) {
                    if (danmaku.priority <= 0) {
                        iterator.remove();
                        continue;
                    }
                    item.lane = 0;
                }
                float progress = (float) (now - danmaku.getTime()) / DURATION;
                item.left = width - progress * (width + item.width());
                item.top = item.lane * item.height();
                if (item.left + item.width() < 0) {
                    iterator.remove();
                    continue;
                }
                canvas.save();
                canvas.translate(item.left + danmaku.padding, item.top + danmaku.padding);
                item.layout.draw(canvas);
                canvas.restore();
                pending = true;
            }
        }
        if (pending && !paused) {
            postInvalidateOnAnimation();
        }
    }

    /** Puts the item in the first lane whose last line has fully come in from the right edge. */
    private boolean takeLane(Item item, int width) {
        int lanes = Math.max(1, (int) (getHeight() / item.height()));
        for (int lane = 0; lane < lanes; lane++) {
            boolean free = true;
            for (Item other : items) {
                if (other != item && other.lane == lane && other.layout != null
                        && other.left + other.width() > width) {
                    free = false;
                    break;
                }
            }
            if (free) {
                item.lane = lane;
                return true;
            }
        }
        return false;
    }
}
