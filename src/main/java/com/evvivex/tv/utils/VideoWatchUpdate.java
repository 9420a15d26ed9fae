package com.evvivex.tv.utils;

import com.evvivex.db.DaoMaster;
import com.evvivex.db.VideoWatchDao;
import com.evvivex.tv.application.MyApplication;

/**
 * Access to the watch records table in mb.db, the database the other helpers of the app use.
 */
public class VideoWatchUpdate {

    private final VideoWatchDao videoWatchDao;

    private VideoWatchUpdate() {
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(MyApplication.getInstance(), "mb.db");
        videoWatchDao = new DaoMaster(openHelper.getWritableDatabase()).newSession().getVideoWatchDao();
    }

    private static class VideoWatchUpdateHolder {
        private static final VideoWatchUpdate INSTANCE = new VideoWatchUpdate();
    }

    public static VideoWatchUpdate getInstance() {
        return VideoWatchUpdateHolder.INSTANCE;
    }

    public VideoWatchDao getVideoWatchDao() {
        return videoWatchDao;
    }
}
