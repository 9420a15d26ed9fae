package com.evvivex.tv.jobs;

import com.evvivex.tv.testing.JobTest;

import org.junit.Before;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.backend.Backend;

/** Section D (short videos): another user's videos put on the backend, playable by the player. */
public abstract class VideoJobTest extends JobTest {

    /**
     * Frames come only as the clock is moved (idle()): the feed's endless animations (spinning record,
     * music notes, breathing buttons) would otherwise keep Robolectric's looper from ever going idle.
     */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** The backend user id of an account's token. */
    protected static String userId(String token) {
        return backend().tokens.get(token);
    }

    /** A public video by the account, as Video.publish leaves it (newest last); its URL plays for 10 min. */
    protected Backend.Video video(String ownerToken, String describe) {
        Backend.Video v = new Backend.Video();
        v.id = String.valueOf(90000 + backend().videos.size());
        v.userId = userId(ownerToken);
        v.describe = describe;
        v.videoUrl = base + "files/" + v.id + ".mp4";
        v.coverUrl = base + "files/" + v.id + ".jpg";
        v.time = System.currentTimeMillis();
        backend().videos.put(v.id, v);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(v.videoUrl), new ShadowMediaPlayer.MediaInfo(600000, 0));
        return v;
    }
}
