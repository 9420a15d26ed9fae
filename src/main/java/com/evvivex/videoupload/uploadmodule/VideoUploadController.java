/*
 * Keeps the current user's upload records in memory as a copy of the database and shares the
 * running upload's sign and progress between the service and the screens. Every change (add,
 * remove, update) writes to the database, clears the list, reloads it for the current user and
 * posts MyLoadUIChangedEvent so screens refresh. Queries read the state codes of the stored items:
 * getNextUpload and hasWaitingUploads look for state 2, and getActiveUploadsCount counts
 * everything not in state 5.
 */
package com.evvivex.videoupload.uploadmodule;

import android.content.Context;

import com.evvivex.db.DbUploadUtil;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.videoupload.event.MyLoadUIChangedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 单项目单次上传控制
 */
public class VideoUploadController {

    private DbUploadUtil db = DbUploadUtil.getInstance();
    /**
     * The list is first loaded when the singleton is built, using the user id known at that
     * moment.
     */
    private List<VideoUpload> mUploadingList = db.queryUploadByUserId(MyApplication.getInstance().getUserId_2());
    private final Context mContext = MyApplication.getInstance();
    private static volatile VideoUploadController instance;
    /**
     * Only set and read through its getter and setter; nothing here updates it.
     */
    private int uploadPosition = -1; // 正在上传的视频下标(角标)
    private String uploadsign;
    private float uploadpro = 0;

    public static final VideoUploadController getInsatance() {
        if (instance == null) {
            synchronized (VideoUploadController.class) {
                if (instance == null) {
                    instance = new VideoUploadController();
                }
            }
        }
        return instance;
    }

    /**
     * 将上传的记录添加进sqlit中
     */
    public boolean addUpload(VideoUpload upload) {

        if (upload == null) {
            return false;
        }
        synchronized (this) {
            // The duplicate check uses the list's contains, so a record already in memory is not
            // saved twice and false is returned.
            if (mUploadingList.contains(upload)) {
                return false;
            }
            // New records start in state 2, which is the state getNextUpload picks, so they join
            // the waiting queue.
            upload.setMState(2);
            db.save(upload);
            reset();
            mUploadingList = db.queryUploadByUserId(MyApplication.getInstance().getUserId_2());
            postEvent(new MyLoadUIChangedEvent());
        }
        return true;
    }

    public synchronized int getActiveUploadsCount() {
        int count = 0;
        for (VideoUpload u : mUploadingList) {
            // Every record counts as active except those in state 5; with states 2, 3 and 5 the
            // count is 2.
            if (u.getMState() != 5) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the first state-2 record in database order, so uploads run in the order the query
     * returns them.
     */
    public synchronized VideoUpload getNextUpload() {
        for (VideoUpload u : mUploadingList) {
            if (u.getMState() == 2) {
                return u;
            }
        }
        return null;
    }

    public VideoUpload getpositon(int position) {
        if (mUploadingList != null) {
            // An out-of-range position throws from List.get rather than returning null.
            return mUploadingList.get(position);
        }
        return null;
    }

    public synchronized List<VideoUpload> getUploadingUploads() {
        // Returns a copy so callers can iterate while a reload replaces the live list.
        return new ArrayList<VideoUpload>(mUploadingList);
    }

    public synchronized int getUploadsCount() {
        return mUploadingList.size();
    }

    public synchronized boolean hasUploads() {
        return !mUploadingList.isEmpty();
    }

    public synchronized boolean hasWaitingUploads() {
        for (VideoUpload u : mUploadingList) {
            if (u.getMState() == 2) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean isOnUploadList(VideoUpload upload) {
        return (mUploadingList.contains(upload));
    }

    /**
     * 从数据库删除该记录并重新加载列表
     */
    public void removeUpload(VideoUpload upload) {
        synchronized (this) {
            synchronized (this) {
                // Deletes the record, then reloads the whole list for the current user rather than
                // removing one entry in memory.
                db.deleteUploadinfo(upload);
                reset();
                mUploadingList = db.queryUploadByUserId(MyApplication.getInstance().getUserId_2());
                postEvent(new MyLoadUIChangedEvent());
            }
        }
    }

    /**
     * Despite the name, this only saves the record's current fields, including its state, and
     * reloads the list; it does not upload anything.
     */
    public void uploadvideo(VideoUpload upload) {
        synchronized (this) {
            synchronized (this) {
                db.update(upload);
                reset();
                mUploadingList = db.queryUploadByUserId(MyApplication.getInstance().getUserId_2());
                postEvent(new MyLoadUIChangedEvent());
            }
        }
    }

    public synchronized List<VideoUpload> getAllvideo() {
        // A copy, so a caller holding it keeps its items while reset clears the live list.
        return new ArrayList<VideoUpload>(mUploadingList);
    }

    /**
     * Clears only the in-memory list; the database is untouched, and callers reload right after.
     */
    public void reset() {
        synchronized (this) {
            mUploadingList.clear();
        }
    }

    public int getUploadPosition() {
        return uploadPosition;
    }

    public void setUploadPosition(int uploadPosition) {
        this.uploadPosition = uploadPosition;
    }

    private void postEvent(Object object) {
        EventBus.getDefault().post(object);
    }

    /**
     * Holds the sign of the upload in progress; the service compares it with each progress
     * callback and each stop event.
     */
    public String getUploadsign() {
        return uploadsign;
    }

    public void setUploadsign(String uploadsign) {
        this.uploadsign = uploadsign;
    }

    public float getUploadpro() {
        return uploadpro;
    }

    /**
     * Written by the service from progress callbacks and reset to 0 after each result.
     */
    public void setUploadpro(float uploadpro) {
        this.uploadpro = uploadpro;
    }

}
