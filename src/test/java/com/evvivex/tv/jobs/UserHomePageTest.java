/*
 * Checks another user's home page from a signed-in account. The other user's signature is set
 * through the backend before the page opens on that user's id. The test then follows the user and
 * reports them from the more menu, and checks each step both on screen and in the backend's users
 * and reports.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.ui.activity.HomePageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import java.util.List;


/** Another user's home page: profile, follow, and a report from its more menu. */
public class UserHomePageTest extends SocialJobTest {

    @Test
    public void followAndReportAnotherUser() throws Exception {
        String other = register("13900000018");
        post(other, "User.saveInfo", "sign", "我爱唱歌");
        String otherId = idOf(other);
        User me = signIn("13800000018");

        HomePageActivity home = open(HomePageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("user_id", otherId));
        // Waiting for the signature shows that the profile has loaded; the nickname is read only
        // after that.
        assertTrue(waitFor(() -> "个性签名：我爱唱歌".equals(text(home, R.id.tv_sign))));
        assertEquals("用户0018", text(home, R.id.tv_nickname));

        tap(home, R.id.ib_follow);
        assertTrue(waitFor(() -> "已关注".equals(text(home, R.id.ib_follow))));
        // The fan count becomes 1 because this is the other user's first follower in the test.
        assertEquals("1", text(home, R.id.tv_fans_nums));
        assertTrue(backend().users.get(me.getUser_id()).follows.contains(otherId));

        tap(home, R.id.iv_more);
        // After the more tap, the latest popup is the menu; after the report tap, the latest is
        // the reasons popup. Each one is read right after its own tap.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(more.getContentView().findViewById(R.id.ibtn_report));
        PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<ListView> list = find(reasons.getContentView(), ListView.class);
        // Taps the first reason through a view built by the list's adapter for position 0, not
        // through a laid-out child of the list.
        tap(list.get(0).getAdapter().getView(0, null, list.get(0)));
        assertTrue("report sent", waitFor(() -> "举报成功，我们会尽快处理".equals(latestToast())));
        assertEquals(otherId, backend().reports.get(0).get("target_id"));
        assertEquals("user", backend().reports.get(0).get("target_type"));
    }
}
