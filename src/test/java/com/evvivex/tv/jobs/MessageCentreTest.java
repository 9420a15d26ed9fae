/*
 * Has one user follow the signed-in user and opens the message tab of the main screen. It finds
 * the fans category by its label, checks its unread badge shows 1 and that a system-notice
 * category is also listed, then taps it and expects the follow list screen to start.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.MsgFollowActivity;

import org.junit.Test;

/** The message centre tab: categories with their unread counts, each opening its list. */
public class MessageCentreTest extends JobTest {

    @Test
    public void messageTabShowsCategoriesWithUnreadCountsAndOpensTheList() throws Exception {
        String fan = register("13800000002");
        User me = signIn("13800000001");
        // A single follow from another user, so the fans category should count exactly one unread.
        post(fan, "Follow.follow", "user_id", me.getUser_id());
        MainActivity main = open(MainActivity.class);
        android.support.v4.app.FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        // The fourth tab (index 3); its fragment is then found by its tag.
        tap(tabs.getTabWidget().getChildAt(3));
        View centre = main.getSupportFragmentManager().findFragmentByTag("消息").getView();
        assertTrue(waitFor(() -> withText(centre, "新增粉丝") != null));
        View fans = withText(centre, "新增粉丝");
        while (((View) fans.getParent()).getId() != R.id.header_view_horizonal) fans = (View) fans.getParent();
        // Reached by climbing from the label to the child of header_view_horizonal, which holds
        // the unread badge.
        assertEquals("1", ((TextView) fans.findViewById(R.id.tv_unread)).getText().toString());
        assertNotNull(withText(centre, "系统通知"));
        tap(fans);
        assertEquals(MsgFollowActivity.class.getName(), nextScreen(main).getComponent().getClassName());
    }
}
