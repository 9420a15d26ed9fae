package com.tencent.liteav.demo.videoediter;

import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.util.ArrayList;
import java.util.List;

/**
 * The edit session shared by the recorder and the editing screens: the SDK editor, the source
 * video's info, the cut range in milliseconds and the chosen background music. It is the
 * editor's only preview listener and passes preview progress on to every screen registered with
 * addTXVideoPreviewListenerWrapper.
 */
public class TCVideoEditerWrapper {
    private static TCVideoEditerWrapper sInstance;
    private TXVideoEditer mTXVideoEditer;
    private TXVideoEditConstants.TXVideoInfo mTXVideoInfo;
    private long mCutterStartTime;
    private long mCutterEndTime;
    private String mBGMPath;
    private final List<TXVideoPreviewListenerWrapper> mPreviewWrapperList = new ArrayList<>();

    private final TXVideoEditer.TXVideoPreviewListener mTXVideoPreviewListener = new TXVideoEditer.TXVideoPreviewListener() {
        @Override
        public void onPreviewProgress(int time) {
            // Copied first, so a screen may unregister itself from inside the callback.
            for (TXVideoPreviewListenerWrapper wrapper : copyListeners()) {
                wrapper.onPreviewProgressWrapper(time);
            }
        }

        @Override
        public void onPreviewFinished() {
            for (TXVideoPreviewListenerWrapper wrapper : copyListeners()) {
                wrapper.onPreviewFinishedWrapper();
            }
        }
    };

    public static synchronized TCVideoEditerWrapper getInstance() {
        if (sInstance == null) {
            sInstance = new TCVideoEditerWrapper();
        }
        return sInstance;
    }

    private TCVideoEditerWrapper() {
    }

    private synchronized List<TXVideoPreviewListenerWrapper> copyListeners() {
        return new ArrayList<>(mPreviewWrapperList);
    }

    public void setEditer(TXVideoEditer editer) {
        mTXVideoEditer = editer;
        if (editer != null) {
            editer.setTXVideoPreviewListener(mTXVideoPreviewListener);
        }
    }

    public TXVideoEditer getEditer() {
        return mTXVideoEditer;
    }

    public void setTXVideoInfo(TXVideoEditConstants.TXVideoInfo info) {
        mTXVideoInfo = info;
    }

    public TXVideoEditConstants.TXVideoInfo getTXVideoInfo() {
        return mTXVideoInfo;
    }

    public void setCutterStartTime(long startTime, long endTime) {
        mCutterStartTime = startTime;
        mCutterEndTime = endTime;
    }

    public long getCutterStartTime() {
        return mCutterStartTime;
    }

    public long getCutterEndTime() {
        return mCutterEndTime;
    }

    /**
     * @param path the chosen background music, null when none
     */
    public void saveBGM(String path) {
        mBGMPath = path;
    }

    public synchronized void addTXVideoPreviewListenerWrapper(TXVideoPreviewListenerWrapper listener) {
        if (!mPreviewWrapperList.contains(listener)) {
            mPreviewWrapperList.add(listener);
        }
    }

    public synchronized void removeTXVideoPreviewListenerWrapper(TXVideoPreviewListenerWrapper listener) {
        mPreviewWrapperList.remove(listener);
    }

    /**
     * Ends the session. The editor itself is released by its owner before this is called.
     */
    public synchronized void clear() {
        mTXVideoEditer = null;
        mTXVideoInfo = null;
        mCutterStartTime = 0;
        mCutterEndTime = 0;
        mBGMPath = null;
        mPreviewWrapperList.clear();
    }

    public interface TXVideoPreviewListenerWrapper {
        /**
         * @param time preview position in milliseconds
         */
        void onPreviewProgressWrapper(int time);

        void onPreviewFinishedWrapper();
    }
}
