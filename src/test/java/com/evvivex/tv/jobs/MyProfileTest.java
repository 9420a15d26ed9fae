package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.MyFansActivity;
import com.evvivex.tv.ui.activity.VideoListScrollActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** My own profile page (tab 我的): counts, my works and the videos I liked. */
public class MyProfileTest extends SocialJobTest {

    @Test
    public void myTabShowsMyCountsWorksAndLikes() throws Exception {
        String fan = register("13900000016");
        User me = signIn("13800000016");
        post(fan, "Follow.follow", "user_id", me.getUser_id());
        // Each side likes the other's video, so each account has given one like and received one,
        // and the like counter is 1 either way.
        video(me.getUser_id(), "我的作品").likes.add(idOf(fan));
        video(idOf(fan), "粉丝的作品").likes.add(me.getUser_id());

        MainActivity main = openMine();
        // The counters load asynchronously, so the first one is waited for and the rest are read
        // once it appears.
        assertTrue(waitFor(() -> "1".contentEquals(text(main, R.id.tv_fans_nums))));
        assertEquals("0", text(main, R.id.tv_follow_nums));
        assertEquals("1", text(main, R.id.tv_publish_nums));
        assertEquals("1", text(main, R.id.tv_zan_nums));
        assertEquals(me.getNickname(), text(main, R.id.tv_nickname));

        // Collects the pager's RecyclerViews: index 0 holds my works and index 1 my liked videos.
        List<RecyclerView> pages = find(main.findViewById(R.id.main_vp_container), RecyclerView.class);
        tap(pages.get(0).getChildAt(0));
        Intent play = nextScreen(main);
        assertEquals(VideoListScrollActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the works list as parcelables, and its first entry must be my video.
        ArrayList<VideoInfo> works = play.getParcelableArrayListExtra("videoinfolist");
        assertEquals("我的作品", works.get(0).getDescribe());

        // The likes tab is matched by its exact label, tab padding included.
        tap(withText(main, "\t\t\t\t\t点赞1\t\t\t\t\t"));
        assertTrue("liked videos", waitFor(() -> pages.get(1).getAdapter().getItemCount() == 1));

        tap(main, R.id.tv_fans_nums);
        assertEquals(MyFansActivity.class.getName(), nextScreen(main).getComponent().getClassName());
    }
}
