package com.tencent.liteav.demo.videoediter.bubble;

import java.util.ArrayList;
import java.util.List;

/**
 * The texts of the subtitle bubbles added to the video in the current edit session.
 */
public class TCBubbleViewInfoManager {
    private static TCBubbleViewInfoManager sInstance;
    private final List<String> mSubtitleList = new ArrayList<>();

    public static synchronized TCBubbleViewInfoManager getInstance() {
        if (sInstance == null) {
            sInstance = new TCBubbleViewInfoManager();
        }
        return sInstance;
    }

    private TCBubbleViewInfoManager() {
    }

    public void clear() {
        mSubtitleList.clear();
    }
}
