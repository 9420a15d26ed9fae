package com.evvivex.tv.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evvivex.tv.R;
import com.evvivex.tv.ui.activity.TopicDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Rules of the place, topic and music pages (jobs 35-37). */
public class VideoPagesRulesTest extends VideoJobTest {

    /** Scrolled to its end, the topic page asks for the videos after those it shows (its header row not counted). */
    @Test
    public void topicPageLoadsTheVideosAfterItsFirstPage() throws Exception {
        String author = register("13900000365");
        for (int i = 1; i <= 21; i++) video(author, "#美食# 第" + i + "道菜").topics.add("2");
        Activity topic = open(TopicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("topic_id", "2"));
        RecyclerView grid = topic.findViewById(R.id.recycler_topicDetail);
        assertTrue("the header and the first 20", waitFor(() -> grid.getAdapter().getItemCount() == 21));
        grid.smoothScrollToPosition(20);
        assertTrue("and the 21st", waitFor(() -> grid.getAdapter().getItemCount() == 22));
    }
}
