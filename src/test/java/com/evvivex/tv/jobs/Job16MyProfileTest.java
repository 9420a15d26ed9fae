package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.MyFansActivity;
import com.evvivex.tv.ui.activity.VideoListScrollActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.backend.Backend;

/** Job 16: my own profile page (tab 我的): counts, my works and the videos I liked. */
public class Job16MyProfileTest extends JobTest {

    @Test
    public void myTabShowsMyCountsWorksAndLikes() throws Exception {
        String fan = register("13900000016");
        User me = signIn("13800000016");
        post(fan, "Follow.follow", "user_id", me.getUser_id());
        video(me.getUser_id(), "我的作品").likes.add(backend().tokens.get(fan));
        video(backend().tokens.get(fan), "粉丝的作品").likes.add(me.getUser_id());

        MainActivity main = open(MainActivity.class);
        tap(((TabWidget) main.findViewById(android.R.id.tabs)).getChildAt(4));
        assertTrue(waitFor(() -> "1".contentEquals(text(main, R.id.tv_fans_nums))));
        assertEquals("0", text(main, R.id.tv_follow_nums));
        assertEquals("1", text(main, R.id.tv_publish_nums));
        assertEquals("1", text(main, R.id.tv_zan_nums));
        assertEquals(me.getNickname(), text(main, R.id.tv_nickname));

        List<RecyclerView> pages = new ArrayList<>();
        find(main.findViewById(R.id.main_vp_container), RecyclerView.class, pages);
        tap(pages.get(0).getChildAt(0));
        Intent play = nextScreen(main);
        assertEquals(VideoListScrollActivity.class.getName(), play.getComponent().getClassName());
        ArrayList<VideoInfo> works = play.getParcelableArrayListExtra("videoinfolist");
        assertEquals("我的作品", works.get(0).getDescribe());

        tap(withText(main, "\t\t\t\t\t点赞1\t\t\t\t\t"));
        assertTrue("liked videos", waitFor(() -> pages.get(1).getAdapter().getItemCount() == 1));

        tap(main, R.id.tv_fans_nums);
        assertEquals(MyFansActivity.class.getName(), nextScreen(main).getComponent().getClassName());
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A published video, as Video.publish leaves it. */
    static Backend.Video video(String userId, String describe) {
        Backend.Video v = new Backend.Video();
        v.id = String.valueOf(90000 + backend().videos.size());
        v.userId = userId;
        v.describe = describe;
        v.videoUrl = "http://127.0.0.1/v.mp4";
        v.coverUrl = "";
        v.time = System.currentTimeMillis();
        backend().videos.put(v.id, v);
        return v;
    }

    static <T extends View> void find(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, out);
        }
    }
}
