package com.tencent.liteav.demo.videoediter.motion;

import java.util.ArrayList;
import java.util.List;

/**
 * The motion effects marked on the video in the current edit session, in the order they were
 * added, so the effect screen shows them again when it is reopened.
 */
public class TCMotionViewInfoManager {
    private static TCMotionViewInfoManager sInstance;
    private final List<MarkInfo> mMarkInfoList = new ArrayList<>();

    public static synchronized TCMotionViewInfoManager getInstance() {
        if (sInstance == null) {
            sInstance = new TCMotionViewInfoManager();
        }
        return sInstance;
    }

    private TCMotionViewInfoManager() {
    }

    public void addMarkInfo(MarkInfo markInfo) {
        mMarkInfoList.add(markInfo);
    }

    /**
     * Removes the last mark; nothing happens when there is none.
     */
    public void removeLastMarkInfo() {
        if (!mMarkInfoList.isEmpty()) {
            mMarkInfoList.remove(mMarkInfoList.size() - 1);
        }
    }

    public List<MarkInfo> getMarkInfoList() {
        return mMarkInfoList;
    }

    public void clearMarkInfoList() {
        mMarkInfoList.clear();
    }

    public static class MarkInfo {
        public final String name;
        public final long startTime;   // ms
        public final long endTime;     // ms

        public MarkInfo(String name, long startTime, long endTime) {
            this.name = name;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }
}
