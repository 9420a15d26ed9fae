package com.tencent.liteav.demo.videoediter.paster;

import java.util.ArrayList;
import java.util.List;

/**
 * The stickers added to the video in the current edit session, in the order they were added.
 */
public class TCPasterViewInfoManager {
    private static TCPasterViewInfoManager sInstance;
    private final List<PasterInfo> mPasterInfoList = new ArrayList<>();

    public static synchronized TCPasterViewInfoManager getInstance() {
        if (sInstance == null) {
            sInstance = new TCPasterViewInfoManager();
        }
        return sInstance;
    }

    private TCPasterViewInfoManager() {
    }

    public void add(PasterInfo info) {
        mPasterInfoList.add(info);
    }

    public List<PasterInfo> getPasterInfoList() {
        return mPasterInfoList;
    }

    public void clear() {
        mPasterInfoList.clear();
    }

    public static class PasterInfo {
        public final int drawableRes;
        public final float x;          // left edge, fraction of the video width
        public final float y;          // top edge, fraction of the video height
        public final float width;      // fraction of the video width
        public final long startTime;   // ms
        public final long endTime;     // ms

        public PasterInfo(int drawableRes, float x, float y, float width, long startTime, long endTime) {
            this.drawableRes = drawableRes;
            this.x = x;
            this.y = y;
            this.width = width;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }
}
