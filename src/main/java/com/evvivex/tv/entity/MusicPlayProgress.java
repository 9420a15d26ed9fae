/*
 * A mutable pair of a playback position and a total length, both longs. The constructor takes
 * progress first and duration second, the reverse of the field order.
 */
package com.evvivex.tv.entity;

public class MusicPlayProgress {
    private long duration;
    private long progress;

    public MusicPlayProgress(long progress, long duration) {
        this.progress = progress;
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
