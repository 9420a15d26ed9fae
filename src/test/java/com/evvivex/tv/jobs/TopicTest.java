/*
 * An author publishes two videos tagged with topic 1. A viewer opens the main feed, clicks the
 * #日常# span in the first video's description and reaches the topic page. The page lists a header
 * and both videos. Collecting the topic is confirmed through a Collection.ownList call, and the
 * page's button opens the recorder with the topic saved under the_same_topic.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.TopicDetailActivity;
import com.star.baselibrary.util.AppConfig;
import com.tencent.liteav.demo.videorecord.TCVideoRecordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.backend.Backend;

/** The #topic# of a feed video opens the topic's page: its videos, collecting it, shooting one for it. */
public class TopicTest extends VideoJobTest {

    @Test
    public void topicTagListsItsVideosCollectsItAndShootsOneForIt() throws Exception {
        String author = register("13900000361");
        // Both videos get topic id "1", and their descriptions carry the #日常# text that becomes
        // the span.
        video(author, "#日常# 早餐").topics.add("1");
        Backend.Video newest = video(author, "#日常# 午饭");
        newest.topics.add("1");
        signIn("13900000362");

        MainActivity main = open(MainActivity.class);
        RecyclerView feed = main.findViewById(R.id.recyclerView_full);
        // Once the newest video's play count reaches 1, the feed has loaded it, and its row is
        // child 0 below.
        assertTrue(waitFor(() -> newest.plays == 1));
        TextView describe = feed.getChildAt(0).findViewById(R.id.tv_contentinfo);
        Spanned text = (Spanned) describe.getText();
        // getSpans over one character at the start of the tag returns the span covering it, and
        // its onClick is called directly.
        text.getSpans(text.toString().indexOf("#日常#"), text.toString().indexOf("#日常#") + 1, ClickableSpan.class)[0].onClick(describe);
        Intent next = nextScreen(main);
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity topic = follow(next);
        RecyclerView videos = topic.findViewById(R.id.recycler_topicDetail);
        // The three items are one header and the two videos.
        assertTrue("the header and both videos", waitFor(() -> videos.getAdapter().getItemCount() == 3));
        assertTrue(withText(topic, "日常") != null);

        tap(topic, R.id.ll_zan);
        assertTrue("collected", waitFor(() -> withText(topic, "已收藏") != null));
        // The backend is asked directly, with the viewer's token, whether the collection holds
        // topic 1.
        assertTrue(post(MyApplication.getInstance().getAccessToken(), "Collection.ownList", "type", "topic")
                .getAsJsonArray("data").toString().contains("\"topic_id\":\"1\""));

        tap(topic, R.id.fab);
        Intent record = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TCVideoRecordActivity.class.getName(), record.getComponent().getClassName());
        // The recorder's topic is saved as this string under the_same_topic.
        assertEquals("{topic_id:1,title:日常}", AppConfig.getAppConfig().get(topic, "the_same_topic"));
    }
}
