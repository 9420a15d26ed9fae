package com.evvivex.tv.jobs;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evvivex.tv.testing.JobTest;

import org.junit.Before;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.backend.Backend;

/** Short videos: another user's videos put on the backend, playable by the player. */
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

    /** A video uploaded and published by the account (Video.publish with these fields); answers the published video, its file playable. */
    protected com.google.gson.JsonObject publish(String token, String... fields) throws Exception {
        String sign = post(token, "Common.getQcludSign").getAsJsonObject("data").get("sign").getAsString();
        okhttp3.MultipartBody form = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM).addFormDataPart("signature", sign)
                .addFormDataPart("video", "v.mp4", okhttp3.RequestBody.create(okhttp3.MediaType.parse("video/mp4"), new byte[]{0, 0, 0, 8})).build();
        String id;
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(base + "upload").post(form).build()).execute()) {
            id = com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("video_id").getAsString();
        }
        String[] all = new String[fields.length + 2];
        all[0] = "video_id";
        all[1] = id;
        System.arraycopy(fields, 0, all, 2, fields.length);
        com.google.gson.JsonObject video = post(token, "Video.publish", all).getAsJsonObject("data");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.get("video_url").getAsString()), new ShadowMediaPlayer.MediaInfo(600000, 0));
        return video;
    }

    /** Two fingers moving apart (or together) over the view. */
    protected static void pinch(View v, boolean apart) {
        long t = SystemClock.uptimeMillis();
        float cx = v.getWidth() / 2f, cy = v.getHeight() / 2f;
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        for (int step = 0; step <= 5; step++) {
            float d = apart ? 20 + step * 20 : 120 - step * 20;
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
            a.x = cx - d;
            a.y = cy - d;
            b.x = cx + d;
            b.y = cy + d;
            a.pressure = b.pressure = a.size = b.size = 1;
            if (step == 0) {
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, props,
                        new MotionEvent.PointerCoords[]{a}, 0, 0, 1, 1, 0, 0, 0, 0));
            }
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, action, 2, props,
                    new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        idle(500);
    }

    /** The list row (a RecyclerView's child) that holds the view. */
    protected static View row(View v) {
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
