/*
 * Searches from the home tab for a keyword that matches a user's nickname, a video's description
 * and a live room's title. It checks that all three appear in the combined results list. The test
 * then jumps to the users tab and follows the user. Sections of the combined list are reached by
 * scrolling its RecyclerView, because rows that are off screen have no views to find by text.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.push.umeng.UmengLiveActivity;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.SearchActivity;
import com.evvivex.tv.ui.activity.SearchResultActivity;
import com.evvivex.tv.ui.fragment.UserSearchFragment;

import org.junit.Test;

import standin.backend.Backend;

/** Search from the home tab: users, videos and live rooms in the combined results, then the users tab and a follow. */
public class SearchTest extends JobTest {

    @Test
    public void keywordFindsUsersAndVideosAndTheUserTabListsAllUsers() throws Exception {
        // The singer gets the nickname 歌手小明 and a room titled 今晚的直播, so the search for 小明 can hit
        // a user, a video and a live.
        String singerToken = register("13900000043");
        String singer = backend().tokens.get(singerToken);
        backend().users.get(singer).info.put("nickname", "歌手小明");
        post(singerToken, "api/public?s=Room.makeRoom", "title", "今晚的直播");
        Backend.Video v = new Backend.Video();
        v.id = "601";
        v.userId = singer;
        v.describe = "小明的舞蹈";
        v.videoUrl = base + "files/601.mp4";
        v.coverUrl = "";
        v.time = System.currentTimeMillis();
        signIn("13800000043");
        MainActivity main = open(MainActivity.class);
        // The video enters the backend only after MainActivity opens, and the search screen must
        // still list it among recommended videos.
        backend().videos.put(v.id, v);

        tap(main, R.id.iv_search);
        Intent next = nextScreen(main);
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        Activity search = follow(next);
        assertTrue("recommended videos", waitFor(() -> withText(search, "小明的舞蹈") != null));
        EditText box = search.findViewById(R.id.et_search);
        box.requestFocus();
        box.setText("小明");
        // The search fires from the keyboard's search action, as pressing the IME key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        next = nextScreen(search);
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        Activity results = follow(next);
        assertTrue(texts(results).toString(), waitFor(() -> withText(results, "歌手小明") != null));
        // All sections share one RecyclerView. It is scrolled a row at a time, idling 50 ms each,
        // until the video's text is bound or the rows run out.
        RecyclerView all = listOf(withText(results, "歌手小明"));
        for (int i = 0; i < all.getAdapter().getItemCount() && withText(results, "小明的舞蹈") == null; i++) {
            all.scrollToPosition(i);
            idle(50);
        }
        assertTrue("the videos section", withText(results, "小明的舞蹈") != null);
        // The lives section is the last, so the list scrolls to its end.
        all.scrollToPosition(all.getAdapter().getItemCount() - 1);
        assertTrue("the lives section", waitFor(() -> withText(results, "今晚的直播") != null));
        tap(row(withText(results, "今晚的直播")));
        // Only the started intent is checked, so the results screen stays in front for the next
        // steps.
        assertEquals(UmengLiveActivity.class.getName(), nextScreen(results).getComponent().getClassName());
        all.scrollToPosition(0);
        idle(100);
        // Back at the top, 查看全部用户 sits in the users section.
        View more = withText(results, "查看全部用户");
        while (!(more.getParent() instanceof RecyclerView)) more = (View) more.getParent();
        tap(more);
        // Index 2 of the pager is the users tab.
        assertEquals(2, ((ViewPager) results.findViewById(R.id.viewpager)).getCurrentItem());
        // The users tab's fragment is picked from the activity's fragments by type, so its own
        // view is searched, not the combined list.
        View users = ((UserSearchFragment) ((SearchResultActivity) results).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserSearchFragment).findFirst().get()).getView();
        assertTrue(waitFor(() -> withText(users, "歌手小明") != null));
        tap(withText(users, "关注"));
        assertTrue(waitFor(() -> withText(users, "已关注") != null));
        // The follow must reach the backend, where the signed-in user's follows now hold the
        // singer's id.
        assertTrue(backend().users.get(backend().tokens.get(MyApplication.getInstance().getAccessToken())).follows.contains(singer));
    }

    /**
     * Climbs from a view through its parents to the nearest RecyclerView; the view must be inside
     * one, or the cast of a non-View parent fails.
     */
    private static RecyclerView listOf(View v) {
        while (!(v instanceof RecyclerView)) v = (View) v.getParent();
        return (RecyclerView) v;
    }
}
