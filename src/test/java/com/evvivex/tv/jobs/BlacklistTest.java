/*
 * Covers blocking from two sides. The first test blocks a user from their home page's more menu,
 * checks that the menu no longer offers blocking, and unblocks them from the blacklist screen in
 * settings. The second adds two users to the blacklist through the server, activates one row's
 * unblock button twice in a row, and checks that only that user leaves the list.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.ui.activity.BlackListActivity;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.ui.activity.MySetActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Block a user from their home page's more menu, then take them off the list in Settings → 黑名单. */
public class BlacklistTest extends SocialJobTest {

    @Test
    public void blockFromTheHomePageAndUnblockInSettings() throws Exception {
        // The other user is only registered and is never signed in, so `me` is the one acting
        // throughout.
        String otherId = idOf(register("13900000251"));
        User me = signIn("13900000252");

        HomePageActivity home = open(HomePageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("user_id", otherId));
        // The page loads its profile asynchronously; the nickname appearing shows that the menu
        // will act on the loaded user.
        assertTrue(waitFor(() -> "用户0251".equals(text(home, R.id.tv_nickname))));
        tap(home, R.id.iv_more);
        // The more menu is a popup window, taken from the application's latest one.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(withText(more.getContentView(), "加入黑名单"));
        assertTrue("blocked", waitFor(() -> backend().users.get(me.getUser_id()).blacklist.contains(otherId)));
        // Read only after the server shows the block, so the toast has already been posted.
        assertEquals("已加入黑名单", latestToast());
        // A fresh home page has to load the blocked state again from the server.
        HomePageActivity again = open(HomePageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("user_id", otherId));
        assertTrue(waitFor(() -> "用户0251".equals(text(again, R.id.tv_nickname))));
        tap(again, R.id.iv_more);
        PopupWindow moreAgain = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup must be a new one that is showing, so the absence check below reads this menu
        // and not the earlier one.
        assertTrue(moreAgain != more && moreAgain.isShowing());
        assertNull("a blocked user is not offered again", withText(moreAgain.getContentView(), "加入黑名单"));

        MySetActivity settings = open(MySetActivity.class);
        tap(settings, R.id.rv_black_menu);
        Intent next = nextScreen(settings);
        assertEquals(BlackListActivity.class.getName(), next.getComponent().getClassName());
        Activity blacklist = follow(next);
        assertTrue("the blocked user is listed", waitFor(() -> withText(blacklist, "用户0251") != null));
        RecyclerView list = blacklist.findViewById(R.id.recyclerView_blacklist);
        // The unblock button is found through the row that holds the user's name, not by its
        // position in the list.
        tap(row(withText(blacklist, "用户0251")).findViewById(R.id.tv_masterFollow));
        assertTrue("unblocked", waitFor(() -> backend().users.get(me.getUser_id()).blacklist.isEmpty()));
        assertEquals("已移出黑名单", latestToast());
        // The adapter must be empty right after the server's list is, which shows the row was
        // removed locally.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aDoubleTapOnUnblockTakesOffThatUserAlone() throws Exception {
        String first = idOf(register("13900000253"));
        String second = idOf(register("13900000254"));
        User me = signIn("13900000255");
        // Both blocks are set through the API with the signed-in token, so the screen opens
        // straight onto two rows.
        post(MyApplication.getInstance().getAccessToken(), "Blacklist.add", "user_id", first);
        post(MyApplication.getInstance().getAccessToken(), "Blacklist.add", "user_id", second);
        Activity blacklist = open(BlackListActivity.class);
        assertTrue(waitFor(() -> withText(blacklist, "用户0253") != null && withText(blacklist, "用户0254") != null));
        View unblock = row(withText(blacklist, "用户0254")).findViewById(R.id.tv_masterFollow);
        // A direct click followed at once by a tap activates the button twice; only the second
        // user may be removed, and the first must survive.
        unblock.performClick();
        tap(unblock);
        assertTrue(waitFor(() -> !backend().users.get(me.getUser_id()).blacklist.contains(second)));
        // The extra idle lets any late second response land before the rows are checked.
        idle(300);
        assertNotNull("the user still blocked stays listed", withText(blacklist, "用户0253"));
        assertNull(withText(blacklist, "用户0254"));
    }
}
