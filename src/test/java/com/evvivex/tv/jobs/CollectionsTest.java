/*
 * Checks that the collections screen, opened from the main screen's collect entry, shows each of
 * four kinds of item on its own tab: a video, a place, a topic and a music track. The test
 * publishes a video as one account and signs in as another. It then adds the four items through
 * Collection.add with the signed-in access token and walks the screen tab by tab. The publish
 * helper uploads and publishes the video, while listIn and tab find views inside the collect
 * screen's fragments.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.MyCollectActivity;
import com.evvivex.tv.ui.activity.VideoListScrollActivity;
import com.evvivex.tv.ui.fragment.LocationFragment;
import com.evvivex.tv.ui.fragment.MyMusicCollectFragment;
import com.evvivex.tv.ui.fragment.TopicFragment;
import com.evvivex.tv.ui.fragment.VideoCollectFragment;

import org.junit.Test;

import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** My collections (a video, a place, a topic, a track), one tab each, from the slide menu. */
public class CollectionsTest extends JobTest {

    @Test
    public void eachTabListsWhatIsCollectedOfItsKind() throws Exception {
        String author = register("13900000046");
        String video = publish(author, "收藏的视频", "人民广场");
        // publish answers only the video id, so the place id is read back from the backend's
        // record of that video.
        String place = backend().videos.get(video).locationId;
        signIn("13800000046");
        MainActivity main = open(MainActivity.class);
        // The token is read from the app after signIn, so the collections are added for the
        // signed-in account, not for the author.
        String token = MyApplication.getInstance().getAccessToken();
        // The first topic the backend holds is used, so at least one topic must exist, or next()
        // throws NoSuchElementException.
        String topic = backend().topics.values().iterator().next().get("topic_id").toString();
        String topicTitle = backend().topics.get(topic).get("title").toString();
        // Each add must answer code 0, and a nonzero code fails the test before the collect screen
        // is reached.
        assertEquals(0, post(token, "Collection.add", "type", "video", "target_id", video).get("code").getAsInt());
        assertEquals(0, post(token, "Collection.add", "type", "location", "target_id", place).get("code").getAsInt());
        assertEquals(0, post(token, "Collection.add", "type", "topic", "target_id", topic).get("code").getAsInt());
        // The music target is the fixed id 1, and the last step expects the music tab to show 晨光
        // for it.
        assertEquals(0, post(token, "Collection.add", "type", "music", "target_id", "1").get("code").getAsInt());

        tap(main, R.id.ll_mineCollect);
        Intent next = nextScreen(main);
        // The collect entry must start MyCollectActivity, which is then brought up from that
        // intent.
        assertEquals(MyCollectActivity.class.getName(), next.getComponent().getClassName());
        MyCollectActivity collect = (MyCollectActivity) follow(next);
        // The video tab is searched for its first RecyclerView, and with one collected video the
        // list must settle at exactly one row.
        RecyclerView videos = listIn(tab(collect, VideoCollectFragment.class));
        assertTrue(waitFor(() -> videos.getChildCount() == 1));
        tap(videos.getChildAt(0));
        Intent player = nextScreen(collect);
        assertEquals(VideoListScrollActivity.class.getName(), player.getComponent().getClassName());
        // Tapping the row must open the scroll player with the collected video first in its
        // videoinfolist extra.
        assertEquals(video, ((VideoInfo) player.getParcelableArrayListExtra("videoinfolist").get(0)).getId());
        // Tabs are switched by tapping their titles, and each check waits for the fragment of that
        // kind to show the expected text. tab() throws if no fragment of that kind has been added
        // yet.
        tap(withText(collect, "地点"));
        assertTrue(waitFor(() -> withText(tab(collect, LocationFragment.class), "人民广场") != null));
        tap(withText(collect, "话题"));
        assertTrue(waitFor(() -> withText(tab(collect, TopicFragment.class), topicTitle) != null));
        tap(withText(collect, "音乐"));
        assertTrue(waitFor(() -> withText(tab(collect, MyMusicCollectFragment.class), "晨光") != null));
    }

    /** A video uploaded and published by the account, at a place; answers its id. */
    private String publish(String token, String describe, String place) throws Exception {
        // A signature is fetched first and sent as a form field along with the upload.
        String sign = post(token, "Common.getQcludSign").getAsJsonObject("data").get("sign").getAsString();
        MultipartBody form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("signature", sign)
                .addFormDataPart("video", "v.mp4", RequestBody.create(MediaType.parse("video/mp4"), new byte[]{0, 0, 0, 8}))
                .build();
        String id;
        // The upload goes straight to base + upload with a plain OkHttpClient rather than through
        // post(). Try-with-resources closes the response once its body has been read.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(base + "upload").post(form).build()).execute()) {
            // The video id is taken from data.video_id in the JSON reply.
            id = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("video_id").getAsString();
        }
        // Publishing with location_name ties the video to the named place, which the test reads
        // back as locationId.
        post(token, "Video.publish", "video_id", id, "describe", describe, "location_name", place);
        return id;
    }

    /**
     * Depth-first search for the first RecyclerView at or under v, visiting children in index
     * order. It answers null when there is none, including when v itself is null.
     */
    private static RecyclerView listIn(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = listIn(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Answers the root view of the first fragment in the activity's fragment manager that is an
     * instance of type. That view may still be null if the fragment has not created it yet.
     */
    private static View tab(MyCollectActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
