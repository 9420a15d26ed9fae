package com.faceunity;

import android.content.Context;
import android.os.SystemClock;

import com.faceunity.entity.Effect;
import com.faceunity.entity.Filter;

/**
 * The beauty renderer of the live and short-video cameras. It takes the beauty levels, filter
 * and sticker chosen on the beauty panels (as their OnFUControlListener) and the camera facing,
 * and is handed each camera texture on the camera's GL thread.
 * <p>
 * The FaceUnity rendering SDK that draws faces with those settings is not available in this
 * build (no FaceUnity artifact is served), so this renderer keeps the choices and passes every
 * frame through unchanged: onDrawFrame returns the texture it was given, no face is ever
 * tracked, and the camera, push and record paths run as they do with beauty off.
 */
public class FURenderer implements OnFUControlListener {
    private static final int DEBUG_FRAMES = 10;

    private final Context mContext;
    private final int mInputTextureType;
    private final boolean mCreateEGLContext;
    private final boolean mNeedReadBackImage;
    private final boolean mNeedFaceBeauty;
    private final OnTrackingStatusChangedListener mOnTrackingStatusChangedListener;
    private final OnFUDebugListener mOnFUDebugListener;

    private volatile Effect mEffect;
    private volatile Filter mFilter;
    private volatile float mFilterLevel = 1.0f;
    private volatile float mColorLevel;
    private volatile float mBlurLevel;
    private volatile float mRedLevel;
    private volatile float mEyeEnlarging;
    private volatile float mCheekThinning;
    private volatile float mIntensityChin;
    private volatile float mIntensityForehead;
    private volatile float mIntensityNose;
    private volatile int mMusicTime;
    private volatile int mCameraType = 1;      // 1 front, 0 back
    private volatile int mInputImageOrientation;

    private boolean mSurfaceCreated;
    private int mTrackingStatus = -1;          // faces tracked; -1 before the first frame
    private int mFrameCount;
    private long mDebugStartTime;
    private long mDebugRenderTime;

    private FURenderer(Builder builder) {
        mContext = builder.mContext;
        mInputTextureType = builder.mInputTextureType;
        mCreateEGLContext = builder.mCreateEGLContext;
        mNeedReadBackImage = builder.mNeedReadBackImage;
        mNeedFaceBeauty = builder.mNeedFaceBeauty;
        mOnTrackingStatusChangedListener = builder.mOnTrackingStatusChangedListener;
        mOnFUDebugListener = builder.mOnFUDebugListener;
        mEffect = builder.mDefaultEffect;
    }

    /**
     * Called on the GL thread before the first frame of a texture context.
     */
    public void onSurfaceCreated() {
        mSurfaceCreated = true;
        mFrameCount = 0;
        mDebugStartTime = SystemClock.elapsedRealtime();
        mDebugRenderTime = 0;
    }

    public int onDrawFrame(int texId, int texWidth, int texHeight) {
        return onDrawFrame(texId, texWidth, texHeight, false);
    }

    /**
     * Draws one camera frame. The result is the texture to show and encode: here the given one.
     *
     * @param isMirror whether the picture is shown mirrored
     */
    public int onDrawFrame(int texId, int texWidth, int texHeight, boolean isMirror) {
        if (!mSurfaceCreated || texWidth <= 0 || texHeight <= 0) {
            return texId;
        }
        long start = SystemClock.elapsedRealtime();
        // No face detection runs, so the tracking status settles at 0 faces on the first frame.
        if (mTrackingStatus != 0) {
            mTrackingStatus = 0;
            if (mOnTrackingStatusChangedListener != null) {
                mOnTrackingStatusChangedListener.onTrackingStatusChanged(0);
            }
        }
        mDebugRenderTime += SystemClock.elapsedRealtime() - start;
        // Every 10 frames the debug listener gets the frame rate and the mean ms spent here.
        if (++mFrameCount % DEBUG_FRAMES == 0 && mOnFUDebugListener != null) {
            long now = SystemClock.elapsedRealtime();
            double elapsed = Math.max(1, now - mDebugStartTime);
            mOnFUDebugListener.onFpsChange(DEBUG_FRAMES * 1000.0 / elapsed, (double) mDebugRenderTime / DEBUG_FRAMES);
            mDebugStartTime = now;
            mDebugRenderTime = 0;
        }
        return texId;
    }

    /**
     * Called on the GL thread when the texture context goes away.
     */
    public void onSurfaceDestroyed() {
        mSurfaceCreated = false;
        mTrackingStatus = -1;
    }

    /**
     * @param cameraType             1 front, 0 back
     * @param inputImageOrientation  the camera's rotation in degrees
     */
    public void onCameraChange(int cameraType, int inputImageOrientation) {
        mCameraType = cameraType;
        mInputImageOrientation = inputImageOrientation;
    }

    /**
     * Drops the sticker and filter when the camera screen closes.
     */
    public void destroyItems() {
        mEffect = null;
        mFilter = null;
    }

    @Override
    public void onEffectSelected(Effect effect) {
        mEffect = effect;
    }

    @Override
    public void onMusicFilterTime(int time) {
        mMusicTime = time;
    }

    @Override
    public void onFilterNameSelected(Filter filter) {
        mFilter = filter;
    }

    @Override
    public void onFilterLevelSelected(float level) {
        mFilterLevel = level;
    }

    @Override
    public void onColorLevelSelected(float level) {
        mColorLevel = level;
    }

    @Override
    public void onBlurLevelSelected(float level) {
        mBlurLevel = level;
    }

    @Override
    public void onRedLevelSelected(float level) {
        mRedLevel = level;
    }

    @Override
    public void onEyeEnlargeSelected(float level) {
        mEyeEnlarging = level;
    }

    @Override
    public void onCheekThinningSelected(float level) {
        mCheekThinning = level;
    }

    @Override
    public void onIntensityChinSelected(float level) {
        mIntensityChin = level;
    }

    @Override
    public void onIntensityForeheadSelected(float level) {
        mIntensityForehead = level;
    }

    @Override
    public void onIntensityNoseSelected(float level) {
        mIntensityNose = level;
    }

    public interface OnTrackingStatusChangedListener {
        /**
         * @param status the number of faces tracked
         */
        void onTrackingStatusChanged(int status);
    }

    public interface OnFUDebugListener {
        /**
         * @param fps        frames drawn per second
         * @param renderTime mean ms per frame spent in the renderer
         */
        void onFpsChange(double fps, double renderTime);
    }

    public static class Builder {
        private final Context mContext;
        private int mInputTextureType;
        private boolean mCreateEGLContext = true;
        private boolean mNeedReadBackImage = true;
        private boolean mNeedFaceBeauty = true;
        private Effect mDefaultEffect;
        private OnTrackingStatusChangedListener mOnTrackingStatusChangedListener;
        private OnFUDebugListener mOnFUDebugListener;

        public Builder(Context context) {
            mContext = context.getApplicationContext();
        }

        /**
         * @param textureType 0 for a 2D texture, 1 for a camera (external OES) texture
         */
        public Builder inputTextureType(int textureType) {
            mInputTextureType = textureType;
            return this;
        }

        /**
         * @param createEGLContext false when the renderer runs in the caller's GL context
         */
        public Builder createEGLContext(boolean createEGLContext) {
            mCreateEGLContext = createEGLContext;
            return this;
        }

        public Builder needReadBackImage(boolean needReadBackImage) {
            mNeedReadBackImage = needReadBackImage;
            return this;
        }

        public Builder setNeedFaceBeauty(boolean needFaceBeauty) {
            mNeedFaceBeauty = needFaceBeauty;
            return this;
        }

        public Builder defaultEffect(Effect effect) {
            mDefaultEffect = effect;
            return this;
        }

        public Builder setOnTrackingStatusChangedListener(OnTrackingStatusChangedListener listener) {
            mOnTrackingStatusChangedListener = listener;
            return this;
        }

        public Builder setOnFUDebugListener(OnFUDebugListener listener) {
            mOnFUDebugListener = listener;
            return this;
        }

        public FURenderer build() {
            return new FURenderer(this);
        }
    }
}
