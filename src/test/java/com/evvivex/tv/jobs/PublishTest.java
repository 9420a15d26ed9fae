package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evvivex.tv.R;
import com.evvivex.tv.ui.activity.MyUpLoadVideoActivity;
import com.evvivex.tv.ui.activity.PublishActivity;
import com.evvivex.videoupload.uploadmodule.VideoUploadController;

import org.junit.Test;

import standin.backend.Backend;

/** Publish with a title, an @friend, a topic and a place; the upload runs in the background. */
public class PublishTest extends ShortVideoJobTest {

    @Test
    public void publishedVideoIsUploadedAndRegisteredWithItsTitleFriendTopicAndPlace() throws Exception {
        System.setProperty("stub.pois", "人民广场@31.2304,121.4737");
        String friendToken = register("13900000041");
        String friendId = backend().tokens.get(friendToken);
        String me = signIn("13800000041").getUser_id();
        post(com.evvivex.tv.application.MyApplication.getInstance().getAccessToken(), "Follow.follow", "user_id", friendId);

        Activity editor = follow(recordVideo(6));
        tap(editor, com.tencent.liteav.demo.videoediter.R.id.text_next_step);
        Activity publish = followAction(nextScreen(editor));
        assertEquals(PublishActivity.class, publish.getClass());
        ((EditText) publish.findViewById(R.id.edit_publishContent)).setText("第一条视频");

        tap(publish, R.id.ll_atFriend);
        Intent toFriends = shadowOf(publish).getNextStartedActivityForResult().intent;
        Activity friends = follow(toFriends);
        assertTrue(waitFor(() -> withText(friends, "用户0041") != null));
        tap(rowOf(withText(friends, "用户0041")));
        tap(friends, R.id.text_finish);
        shadowOf(publish).receiveResult(toFriends, shadowOf(friends).getResultCode(), shadowOf(friends).getResultIntent());

        tap(publish, R.id.ll_topic);
        Intent toTopics = shadowOf(publish).getNextStartedActivityForResult().intent;
        Activity topics = follow(toTopics);
        String topic = backend().topics.values().iterator().next().get("title").toString();
        assertTrue(waitFor(() -> withText(topics, topic) != null));
        tap(rowOf(withText(topics, topic)));
        tap(topics, R.id.text_finish);
        shadowOf(publish).receiveResult(toTopics, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());

        tap(publish, R.id.rl_location);
        ((EditText) publish.findViewById(R.id.et_keywords)).setText("广场");
        assertTrue(waitFor(() -> withText(publish, "人民广场") != null));
        tap(rowOf(withText(publish, "人民广场")));

        tap(publish, R.id.text_publish);
        Intent uploads = nextScreen(publish);
        assertEquals(MyUpLoadVideoActivity.class.getName(), uploads.getComponent().getClassName());
        Activity mine = follow(uploads);
        startUploadService();

        assertTrue("the video is published", waitFor(() -> !backend().videos.isEmpty()));
        Backend.Video v = backend().videos.values().iterator().next();
        assertEquals(me, v.userId);
        assertTrue(v.describe, v.describe.contains("第一条视频"));
        assertEquals(java.util.Collections.singletonList(friendId), v.friends);
        assertEquals(1, v.topics.size());
        assertEquals("人民广场", post("", "Video.locationDetail", "location_id", v.locationId)
                .getAsJsonObject("data").get("name").getAsString());
        assertTrue("the queue empties", waitFor(() -> VideoUploadController.getInsatance().getUploadsCount() == 0));
        assertTrue(waitFor(() -> withText(mine, v.describe) != null));
    }

    /** A place picked and then hidden again is not sent with the video. */
    @Test
    public void hiddenPlaceIsNotSentWithTheVideo() throws Exception {
        System.setProperty("stub.pois", "人民广场@31.2304,121.4737");
        signIn("13800000141");
        Activity editor = follow(recordVideo(6));
        tap(editor, com.tencent.liteav.demo.videoediter.R.id.text_next_step);
        Activity publish = followAction(nextScreen(editor));
        tap(publish, R.id.rl_location);
        ((EditText) publish.findViewById(R.id.et_keywords)).setText("广场");
        assertTrue(waitFor(() -> withText(publish, "人民广场") != null));
        tap(rowOf(withText(publish, "人民广场")));
        tap(publish, R.id.rl_location);
        tap(publish, R.id.tv_hidelocation);
        tap(publish, R.id.text_publish);
        follow(nextScreen(publish));
        startUploadService();
        assertTrue("the video is published", waitFor(() -> !backend().videos.isEmpty()));
        assertEquals("", backend().videos.values().iterator().next().locationId);
        assertTrue("the queue empties", waitFor(() -> VideoUploadController.getInsatance().getUploadsCount() == 0));
    }

    /** The list row holding this view (the item view a tap selects). */
    private static View rowOf(View v) {
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }
}
