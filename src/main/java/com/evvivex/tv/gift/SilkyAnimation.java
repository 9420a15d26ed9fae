package com.evvivex.tv.gift;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Frame animation for the big gifts: plays the image files of a folder (in file name order) on a
 * surface, one frame per frame interval. A decoding thread keeps up to cacheCount frames decoded
 * ahead of the drawing thread, so large frame sets do not sit in memory at once.
 * <p>
 * The listener hears onStart when the first frame is due and onFinish after the last one (or when
 * the folder holds no frames, or stop() is called); both come from the drawing thread. Frames are
 * dropped, not waited for, when the surface is not there, so the animation always ends.
 */
public class SilkyAnimation {

    private static final String TAG = "SilkyAnimation";

    /**
     * Play the frames once.
     */
    public static final int MODE_ONCE = 1;
    /**
     * Play the frames again and again until stop().
     */
    public static final int MODE_INFINITE = 2;

    public static final int SCALE_TYPE_FIT_XY = 1;
    public static final int SCALE_TYPE_FIT_START = 2;
    public static final int SCALE_TYPE_FIT_CENTER = 3;
    public static final int SCALE_TYPE_FIT_END = 4;
    public static final int SCALE_TYPE_CENTER = 5;
    public static final int SCALE_TYPE_CENTER_INSIDE = 6;
    public static final int SCALE_TYPE_FIT_WIDTH = 7;
    /**
     * Fill the surface, keeping the aspect ratio and cutting off what does not fit.
     */
    public static final int SCALE_TYPE_CENTER_CROP = 8;

    private static final Bitmap END_OF_FRAMES = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);

    public interface AnimationStateListener {
        void onStart();

        void onFinish(SilkyAnimation animation);
    }

    private final SurfaceView mSurfaceView;
    private final int mCacheCount;
    private final int mFrameInterval;
    private final int mRepeatMode;
    private final int mScaleType;
    private final AnimationStateListener mListener;
    private Run mRun;

    /**
     * One play: its two threads and its own running flag, so a stopped play cannot affect the
     * next one.
     */
    private final class Run {
        volatile boolean running = true;
        final BlockingQueue<Bitmap> queue = new ArrayBlockingQueue<>(mCacheCount);
        Thread decodeThread;
        Thread drawThread;
    }

    private SilkyAnimation(Builder builder) {
        mSurfaceView = builder.mSurfaceView;
        mCacheCount = Math.max(1, builder.mCacheCount);
        mFrameInterval = Math.max(1, builder.mFrameInterval);
        mRepeatMode = builder.mRepeatMode;
        mScaleType = builder.mScaleType;
        mListener = builder.mListener;
    }

    /**
     * Plays the frames in dir, beginning with the frame at index position.
     */
    public synchronized void start(File dir, int position) {
        stop();
        final List<File> frames = listFrames(dir);
        final int first = Math.max(0, Math.min(position, Math.max(0, frames.size() - 1)));
        final Run run = new Run();
        run.decodeThread = new Thread(() -> decodeFrames(run, frames, first), TAG + "-decode");
        run.drawThread = new Thread(() -> drawFrames(run), TAG + "-draw");
        mRun = run;
        run.decodeThread.start();
        run.drawThread.start();
    }

    /**
     * Stops the animation; the listener hears onFinish.
     */
    public synchronized void stop() {
        Run run = mRun;
        mRun = null;
        if (run != null) {
            run.running = false;
            run.decodeThread.interrupt();
            run.drawThread.interrupt();
        }
    }

    public synchronized boolean isRunning() {
        return mRun != null && mRun.running;
    }

    static List<File> listFrames(File dir) {
        List<File> frames = new ArrayList<>();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return frames;
        }
        Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.US);
            if (file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".webp"))) {
                frames.add(file);
            }
        }
        return frames;
    }

    private void decodeFrames(Run run, List<File> frames, int first) {
        try {
            int index = first;
            while (run.running && index < frames.size()) {
                Bitmap bitmap = BitmapFactory.decodeFile(frames.get(index).getAbsolutePath());
                if (bitmap != null) {
                    run.queue.put(bitmap);
                }
                index++;
                if (index >= frames.size() && mRepeatMode == MODE_INFINITE) {
                    index = 0;
                }
            }
            run.queue.put(END_OF_FRAMES);
        } catch (InterruptedException ignored) {
            // stopped; the drawing thread is interrupted as well
        } catch (RuntimeException | OutOfMemoryError e) {
            // A frame that cannot be decoded ends the play rather than leaving it hanging.
            Log.w(TAG, "decodeFrames: " + e);
            run.queue.clear();
            run.queue.offer(END_OF_FRAMES);
        }
    }

    private void drawFrames(Run run) {
        boolean started = false;
        try {
            long nextFrameTime = SystemClock.uptimeMillis();
            while (run.running) {
                Bitmap frame = run.queue.take();
                if (frame == END_OF_FRAMES) {
                    break;
                }
                if (!started) {
                    started = true;
                    if (mListener != null) {
                        mListener.onStart();
                    }
                }
                long wait = nextFrameTime - SystemClock.uptimeMillis();
                if (wait > 0) {
                    Thread.sleep(wait);
                }
                drawFrame(frame);
                frame.recycle();
                nextFrameTime = SystemClock.uptimeMillis() + mFrameInterval;
            }
            // The last frame stays up for its interval.
            long wait = nextFrameTime - SystemClock.uptimeMillis();
            if (run.running && wait > 0) {
                Thread.sleep(wait);
            }
        } catch (InterruptedException ignored) {
            // stopped
        } finally {
            run.running = false;
            synchronized (this) {
                if (mRun == run) {
                    mRun = null;
                }
            }
            clearSurface();
            if (mListener != null) {
                mListener.onFinish(this);
            }
        }
    }

    private void drawFrame(Bitmap frame) {
        SurfaceHolder holder = mSurfaceView.getHolder();
        Canvas canvas = null;
        try {
            canvas = holder.lockCanvas();
            if (canvas == null) {
                return;
            }
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            canvas.drawBitmap(frame, frameMatrix(frame.getWidth(), frame.getHeight(), canvas.getWidth(), canvas.getHeight()), null);
        } catch (RuntimeException e) {
            Log.w(TAG, "drawFrame: " + e.getMessage());
        } finally {
            if (canvas != null) {
                try {
                    holder.unlockCanvasAndPost(canvas);
                } catch (RuntimeException e) {
                    Log.w(TAG, "unlockCanvasAndPost: " + e.getMessage());
                }
            }
        }
    }

    private void clearSurface() {
        SurfaceHolder holder = mSurfaceView.getHolder();
        Canvas canvas = null;
        try {
            canvas = holder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "clearSurface: " + e.getMessage());
        } finally {
            if (canvas != null) {
                try {
                    holder.unlockCanvasAndPost(canvas);
                } catch (RuntimeException e) {
                    Log.w(TAG, "unlockCanvasAndPost: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Where a frame of the given size goes on a surface of the given size, by scale type.
     */
    Matrix frameMatrix(int frameWidth, int frameHeight, int viewWidth, int viewHeight) {
        Matrix matrix = new Matrix();
        RectF src = new RectF(0, 0, frameWidth, frameHeight);
        RectF dst = new RectF(0, 0, viewWidth, viewHeight);
        float scaleX = viewWidth / (float) frameWidth;
        float scaleY = viewHeight / (float) frameHeight;
        switch (mScaleType) {
            case SCALE_TYPE_FIT_XY:
                matrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
                break;
            case SCALE_TYPE_FIT_START:
                matrix.setRectToRect(src, dst, Matrix.ScaleToFit.START);
                break;
            case SCALE_TYPE_FIT_END:
                matrix.setRectToRect(src, dst, Matrix.ScaleToFit.END);
                break;
            case SCALE_TYPE_CENTER:
                matrix.setTranslate((viewWidth - frameWidth) / 2f, (viewHeight - frameHeight) / 2f);
                break;
            case SCALE_TYPE_CENTER_INSIDE: {
                float scale = Math.min(1f, Math.min(scaleX, scaleY));
                matrix.setScale(scale, scale);
                matrix.postTranslate((viewWidth - frameWidth * scale) / 2f, (viewHeight - frameHeight * scale) / 2f);
                break;
            }
            case SCALE_TYPE_FIT_WIDTH:
                matrix.setScale(scaleX, scaleX);
                matrix.postTranslate(0, (viewHeight - frameHeight * scaleX) / 2f);
                break;
            case SCALE_TYPE_CENTER_CROP: {
                float scale = Math.max(scaleX, scaleY);
                matrix.setScale(scale, scale);
                matrix.postTranslate((viewWidth - frameWidth * scale) / 2f, (viewHeight - frameHeight * scale) / 2f);
                break;
            }
            case SCALE_TYPE_FIT_CENTER:
            default:
                matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                break;
        }
        return matrix;
    }

    public static class Builder {
        private final SurfaceView mSurfaceView;
        private int mCacheCount = 5;
        private int mFrameInterval = 100;
        private int mRepeatMode = MODE_ONCE;
        private int mScaleType = SCALE_TYPE_FIT_CENTER;
        private AnimationStateListener mListener;

        public Builder(SurfaceView surfaceView) {
            mSurfaceView = surfaceView;
        }

        /**
         * How many decoded frames may wait ahead of the one on screen.
         */
        public Builder setCacheCount(int cacheCount) {
            mCacheCount = cacheCount;
            return this;
        }

        /**
         * Time between two frames, in milliseconds.
         */
        public Builder setFrameInterval(int frameInterval) {
            mFrameInterval = frameInterval;
            return this;
        }

        /**
         * MODE_ONCE or MODE_INFINITE.
         */
        public Builder setRepeatMode(int repeatMode) {
            mRepeatMode = repeatMode;
            return this;
        }

        public Builder setScaleType(int scaleType) {
            mScaleType = scaleType;
            return this;
        }

        public Builder setAnimationListener(AnimationStateListener listener) {
            mListener = listener;
            return this;
        }

        public SilkyAnimation build() {
            return new SilkyAnimation(this);
        }
    }
}
