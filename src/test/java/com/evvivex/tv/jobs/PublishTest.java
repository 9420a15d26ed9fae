/*
 * Runs the publish flow for a freshly recorded video: the recording goes to the editor, the
 * editor's next step opens the publish screen, and there the text, @friends, a topic and a place
 * are set before publishing. Publishing goes to the upload list, and the video reaches the backend
 * only once the upload service runs, so the assertions wait for the backend's video record and an
 * empty upload queue. One test checks a place hidden after being picked, and two exercise the
 * @friend picker's paging, search and refresh. The stub.pois system property supplies the places
 * the location search can find, and rowOf climbs from a text view to the list row a tap must hit.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.bean.FriendBean;
import com.evvivex.tv.ui.activity.MyUpLoadVideoActivity;
import com.evvivex.tv.ui.activity.PublishActivity;
import com.evvivex.tv.ui.adapter.FriendsAdapter;
import com.evvivex.videoupload.uploadmodule.VideoUploadController;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;

import standin.backend.Backend;

/** Publish with a title, an @friend, a topic and a place; the upload runs in the background. */
public class PublishTest extends ShortVideoJobTest {

    @Test
    public void publishedVideoIsUploadedAndRegisteredWithItsTitleFriendTopicAndPlace() throws Exception {
        // The entry is a name followed by coordinates, and it is the place the keyword search
        // below must return.
        System.setProperty("stub.pois", "人民广场@31.2304,121.4737");
        String friendToken = register("13900000041");
        // register returns a token, and the backend's token map turns it into the friend's user
        // id.
        String friendId = backend().tokens.get(friendToken);
        String me = signIn("13800000041").getUser_id();
        // The publisher follows the friend so that the friend shows up in the @friend picker.
        post(com.evvivex.tv.application.MyApplication.getInstance().getAccessToken(), "Follow.follow", "user_id", friendId);

        Activity editor = follow(recordVideo(6));
        tap(editor, com.tencent.liteav.demo.videoediter.R.id.text_next_step);
        Activity publish = followAction(nextScreen(editor));
        assertEquals(PublishActivity.class, publish.getClass());
        ((EditText) publish.findViewById(R.id.edit_publishContent)).setText("第一条视频");

        tap(publish, R.id.ll_atFriend);
        // The picker is started for a result, so its intent comes from the started-for-result
        // record, and the result is handed back below with receiveResult.
        Intent toFriends = shadowOf(publish).getNextStartedActivityForResult().intent;
        Activity friends = follow(toFriends);
        assertTrue(waitFor(() -> withText(friends, "用户0041") != null));
        tap(rowOf(withText(friends, "用户0041")));
        tap(friends, R.id.text_finish);
        // Tapping finish only sets the picker's result; delivering it to the publish screen is
        // what adds the @friend.
        shadowOf(publish).receiveResult(toFriends, shadowOf(friends).getResultCode(), shadowOf(friends).getResultIntent());

        tap(publish, R.id.ll_topic);
        Intent toTopics = shadowOf(publish).getNextStartedActivityForResult().intent;
        Activity topics = follow(toTopics);
        // The topic is whichever one the backend holds first, and its title is read from there
        // rather than fixed.
        String topic = backend().topics.values().iterator().next().get("title").toString();
        assertTrue(waitFor(() -> withText(topics, topic) != null));
        tap(rowOf(withText(topics, topic)));
        tap(topics, R.id.text_finish);
        shadowOf(publish).receiveResult(toTopics, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());

        // The location row opens a keyword field on the same screen; typing 广场 runs the search,
        // and the matching row is then tapped.
        tap(publish, R.id.rl_location);
        ((EditText) publish.findViewById(R.id.et_keywords)).setText("广场");
        assertTrue(waitFor(() -> withText(publish, "人民广场") != null));
        tap(rowOf(withText(publish, "人民广场")));

        tap(publish, R.id.text_publish);
        // Publishing opens the upload list rather than waiting on the server; the upload starts
        // only once startUploadService is called.
        Intent uploads = nextScreen(publish);
        assertEquals(MyUpLoadVideoActivity.class.getName(), uploads.getComponent().getClassName());
        Activity mine = follow(uploads);
        startUploadService();

        assertTrue("the video is published", waitFor(() -> !backend().videos.isEmpty()));
        // Only one video exists, so the first value is the new one.
        Backend.Video v = backend().videos.values().iterator().next();
        assertEquals(me, v.userId);
        assertTrue(v.describe, v.describe.contains("第一条视频"));
        // friends must hold exactly the one picked friend's id.
        assertEquals(java.util.Collections.singletonList(friendId), v.friends);
        assertEquals(1, v.topics.size());
        // The stored location id is resolved back through Video.locationDetail, here called with
        // an empty token, to check the picked place was kept.
        assertEquals("人民广场", post("", "Video.locationDetail", "location_id", v.locationId)
                .getAsJsonObject("data").get("name").getAsString());
        assertTrue("the queue empties", waitFor(() -> VideoUploadController.getInsatance().getUploadsCount() == 0));
        // The upload list shows the video by its description once the queue has drained.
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
        // Tapping the location row again after a place is picked offers tv_hidelocation, which
        // must clear the pick.
        tap(publish, R.id.rl_location);
        tap(publish, R.id.tv_hidelocation);
        tap(publish, R.id.text_publish);
        follow(nextScreen(publish));
        startUploadService();
        assertTrue("the video is published", waitFor(() -> !backend().videos.isEmpty()));
        // No place id is stored for the published video.
        assertEquals("", backend().videos.values().iterator().next().locationId);
        assertTrue("the queue empties", waitFor(() -> VideoUploadController.getInsatance().getUploadsCount() == 0));
    }

    /**
     * The @friend picker pages on past twenty follows under one header and finishes the pull-up, also during a
     * search, whose result a pull-up or a refresh leaves shown; a friend picked before a search is still sent back
     * with the one picked from its results.
     */
    @Test
    public void friendPickerPagesOnAndKeepsEachPickThroughASearch() throws Exception {
        signIn("13800004200");
        String token = com.evvivex.tv.application.MyApplication.getInstance().getAccessToken();
        for (int i = 1; i <= 21; i++) {
            // String.format gives 13900004201 up to 13900004221, so the 21 follows are one more
            // than the twenty the picker shows at first.
            post(token, "Follow.follow", "user_id", backend().tokens.get(register(String.format("139000042%02d", i))));
        }
        Activity publish = publishScreen();
        tap(publish, R.id.ll_atFriend);
        Intent toFriends = shadowOf(publish).getNextStartedActivityForResult().intent;
        Activity friends = follow(toFriends);
        RecyclerView list = friends.findViewById(R.id.recyclerView);
        // The first page has 21 rows, twenty follows plus one header row, and the newest follow
        // 用户4221 is among them.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 21 && withText(list, "用户4221") != null));
        // This friend is picked before any search, so the end of the test can show the pick
        // survives one.
        tap(rowOf(withText(list, "用户4221")));

        SmartRefreshLayout refresh = friends.findViewById(R.id.refreshLayout);
        // autoLoadMore returns whether a pull-up actually began.
        assertTrue("a pull-up starts", refresh.autoLoadMore());
        // Page two adds one row: 20 follows plus 1 header plus the 21st follow makes 22.
        assertTrue("the 21st follow, under the same header", waitFor(() -> list.getAdapter().getItemCount() == 22));
        java.util.List<Object> rows = ((FriendsAdapter) list.getAdapter()).getData();
        // The header text appears exactly once, so page two does not add a second header.
        assertEquals(1, rows.stream().filter("你关注的人"::equals).count());
        // The last row, index 21, is the oldest follow 用户4201, which shows the list runs newest
        // first.
        assertEquals("用户4201", ((FriendBean) rows.get(21)).getNickname());
        // A state of None means the footer's load was finished rather than left running.
        assertEquals("the pull-up is finished", RefreshState.None, refresh.getState());

        ((EditText) friends.findViewById(R.id.et_search)).setText("用户4210");
        // The search shows two rows, one of them the match 用户4210, which is then picked as well.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2 && withText(list, "用户4210") != null));
        tap(rowOf(withText(list, "用户4210")));
        assertTrue("a pull-up starts", refresh.autoLoadMore());
        // During a search the pull-up is finished at once, so the state is already None with no
        // wait.
        assertEquals("a pull-up during a search is finished", RefreshState.None, refresh.getState());
        // 暂无数据 is the empty-list text, and its absence shows the pull-up did not replace the
        // search result.
        assertTrue("the search result stays shown after the pull-up",
                waitFor(() -> withText(friends, "用户4210") != null && withText(friends, "暂无数据") == null));
        assertTrue("a refresh starts", refresh.autoRefresh());
        // A refresh during a search must also finish and bring back the search result rather than
        // leave the list empty.
        assertTrue("a refresh during a search is finished and shows the search result again",
                waitFor(() -> refresh.getState() == RefreshState.None && withText(friends, "用户4210") != null
                        && withText(friends, "暂无数据") == null));
        tap(friends, R.id.text_finish);
        shadowOf(publish).receiveResult(toFriends, shadowOf(friends).getResultCode(), shadowOf(friends).getResultIntent());
        String text = ((EditText) publish.findViewById(R.id.edit_publishContent)).getText().toString();
        // Both picks, one from before the search and one from its results, come back as @ mentions
        // in the content text.
        assertTrue(text, text.contains("@用户4221") && text.contains("@用户4210"));
    }

    /** Pulling the @friend picker to refresh once no follows are left ends the refresh. */
    @Test
    public void friendPickerRefreshWithNoFollowsLeftIsFinished() throws Exception {
        signIn("13800004300");
        String token = com.evvivex.tv.application.MyApplication.getInstance().getAccessToken();
        String friendId = backend().tokens.get(register("13900004301"));
        // The picker starts with exactly one follow.
        post(token, "Follow.follow", "user_id", friendId);
        Activity publish = publishScreen();
        tap(publish, R.id.ll_atFriend);
        Activity friends = follow(shadowOf(publish).getNextStartedActivityForResult().intent);
        assertTrue(waitFor(() -> withText(friends, "用户4301") != null));

        // The same follow call is sent again before the pull; whatever the list then holds, the
        // refresh below must end.
        post(token, "Follow.follow", "user_id", friendId);
        SmartRefreshLayout refresh = friends.findViewById(R.id.refreshLayout);
        assertTrue("a pull starts", refresh.autoRefresh());
        // Waiting for None shows the header was released instead of spinning on.
        assertTrue("the refresh is finished", waitFor(() -> refresh.getState() == RefreshState.None));
    }

    /** The publish screen of a video just recorded. */
    private static Activity publishScreen() throws Exception {
        Activity editor = follow(recordVideo(6));
        tap(editor, com.tencent.liteav.demo.videoediter.R.id.text_next_step);
        // Records a six-second video, goes through the editor's next step and returns the publish
        // screen it leads to.
        return followAction(nextScreen(editor));
    }

    /** The list row holding this view (the item view a tap selects). */
    private static View rowOf(View v) {
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        // The loop stops at the child directly under the RecyclerView, which is the item view; a
        // view that is not inside a RecyclerView fails with an exception once the climb passes the
        // root.
        return v;
    }
}
