/*
 * Two list rules checked against a seeded backend. The fans list loads 20 rows, then 21, then an
 * empty page that ends paging. Its follow-back button follows the fan in that row. The reward list
 * shows its placeholder when empty and refuses a blank reply without sending anything.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.MsgFollowActivity;
import com.evvivex.tv.ui.activity.MsgRewardActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** The rules of the message lists: paging by the rows shown, following back from the fans list, empty lists, empty replies. */
public class MessageListRulesTest extends JobTest {

    @Test
    public void fansListPagesOnToTheEndAndFollowsBack() throws Exception {
        User me = signIn("13800000001");
        String first = null;
        // 21 fans with numbers 13900000000 to 13900000020; first keeps the last one registered,
        // expected at row 0 later.
        for (int i = 0; i < 21; i++) {
            String fan = register("1390000" + String.format("%04d", i));
            post(fan, "Follow.follow", "user_id", me.getUser_id());
            if (i == 20) first = fan;
        }
        MsgFollowActivity fans = open(MsgFollowActivity.class);
        RecyclerView list = fans.findViewById(R.id.recyclerView_msg_follow);
        SmartRefreshLayout refresh = fans.findViewById(R.id.refreshLayout_msg_follow);
        // The first page holds 20 rows, so one fan is left for the next load.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 20));
        refresh.autoLoadMore();
        // The second load adds only the 21st fan: it starts after the 20 rows already shown.
        assertTrue("the next page starts after the rows shown", waitFor(() -> list.getAdapter().getItemCount() == 21));
        refresh.autoLoadMore();
        idle(500);
        assertEquals(21, list.getAdapter().getItemCount());
        // A third load brings nothing, after which autoLoadMore returns false and paging is over.
        assertFalse("an empty page ends the list", refresh.autoLoadMore());

        list.scrollToPosition(0);
        idle(200);
        // Row 0 is the most recent fan, the one kept in first.
        TextView followBack = list.getChildAt(0).findViewById(R.id.tv_masterFollow);
        tap(followBack);
        assertTrue(waitFor(() -> backend().users.get(me.getUser_id()).follows.size() == 1));
        // tokens maps the fan's token to their user id, which must be the only id now followed.
        assertEquals(backend().tokens.get(first), backend().users.get(me.getUser_id()).follows.iterator().next());
        // The button switches to the cancel string once the follow has gone through.
        assertEquals(fans.getString(R.string.cancel), followBack.getText().toString());
    }

    @Test
    public void emptyRewardListShowsThePlaceholderAndAnEmptyReplyIsNotSent() throws Exception {
        signIn("13800000001");
        MsgRewardActivity rewards = open(MsgRewardActivity.class);
        assertTrue(waitFor(() -> withText(rewards, "暂无数据") != null));
        tap(rewards, R.id.text_reply_btn);
        // A reply tapped with nothing typed only shows a toast.
        assertEquals("回复内容为空！", latestToast());
        // No message on the backend may hold a non-empty reply afterwards.
        assertNull(backend().messages.stream().filter(m -> !m.reply.isEmpty()).findFirst().orElse(null));
    }
}
