package com.tencent.liteav.demo.ugccommon;

import java.io.Serializable;

/**
 * A local video or picture picked for cutting, joining or a photo movie. Sent between screens
 * inside an ArrayList extra, hence Serializable.
 */
public class TCVideoFileInfo implements Serializable {
    private String filePath;
    private String fileName;
    private long duration;   // 毫秒，图片为0
    private int fileType;    // 0 视频，1 图片

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}
