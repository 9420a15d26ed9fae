/*
 * Drives a viewer through a movie room while the anchor's socket checks what the room hears. The
 * ads show first. A chat line and a full-screen barrage go out with different types. A gift lowers
 * the backend balance, a follow is recorded, and a share is announced. The second test drives the
 * player's lifecycle by hand to check the ad countdown holds while the screen is stopped.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.ui.activity.MoviePlayerActivity;
import com.evvivex.tv.ui.fragment.dialog.GiftDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.MovieLiveDialogFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Watch a movie room: the film's ads before it, chat, a barrage from the full-screen player, a gift, follow and share. */
public class MovieRoomTest extends LiveRoomJobTest {

    @Test
    public void viewerWatchesTheFilmAfterItsAdsChatsSendsABarrageAndAGiftFollowsAndShares() throws Exception {
        String[] room = makeRoom("13900000581", "film_id", "1");
        RoomSocket anchor = new RoomSocket(madeRoom, room[0]);
        anchor.send("Live", "create", "room_id", room[1]);
        User me = signIn("13900000582");
        // Buying plan "2" gives the balance that the gift check below starts from.
        buyCoins("2");
        // Entering a room that has a film goes through the jump screen to the movie player.
        Intent next = nextScreen(openRoomJump(room[1]));
        assertEquals(MoviePlayerActivity.class.getName(), next.getComponent().getClassName());
        MoviePlayerActivity player = (MoviePlayerActivity) follow(next);
        assertNotNull("the anchor hears the viewer come in", anchor.next("enterMsg"));
        assertEquals("星空之下", ((android.widget.TextView) player.findViewById(R.id.tv_videoTitle)).getText().toString());
        assertTrue("the ads play first", texts(player).stream().anyMatch(t -> t.startsWith("广告 ")));
        assertTrue(texts(player).contains("影片放映中，请文明观影"));

        tap(player, R.id.iv_live_chat);
        ((EditText) player.findViewById(R.id.et_live_chat_input)).setText("开场了");
        tap(player, R.id.bt_send_chat);
        // Each anchor.next reads the next message of that kind from the anchor's socket, in order.
        assertEquals("开场了", anchor.next("chatMsg").getAsJsonObject("data").get("content").getAsString());
        anchor.send("Live", "sendMsg", "room_id", room[1], "type", "1", "content", "欢迎观影");
        // The anchor's own line comes back on its socket too and is consumed here, so later reads
        // get the barrage.
        anchor.next("chatMsg");
        assertTrue("the anchor's line shows", waitFor(() -> containing(player.findViewById(R.id.lv_live_room), "欢迎观影") != null));

        // Zooming to full screen makes the chat button open the movie input sheet.
        tap(player, R.id.iv_live_zoom);
        tap(player, R.id.widget_svp_chat);
        View input = shownDialogFragment(player, MovieLiveDialogFragment.class).getDialog().getWindow().getDecorView();
        // The float switch turns the next line into a barrage, sent as type "2" where the plain
        // line was a chat.
        tap(input.findViewById(R.id.btn_float));
        ((EditText) input.findViewById(R.id.edit_chat)).setText("弹幕来了");
        tap(input.findViewById(R.id.btn_sendChat));
        JsonObject barrage = anchor.next("chatMsg").getAsJsonObject("data");
        assertEquals("2", barrage.get("type").getAsString());
        assertEquals("弹幕来了", barrage.get("content").getAsString());

        tap(player, R.id.iv_live_gift);
        View panel = shownDialogFragment(player, GiftDialogFragment.class).getDialog().getWindow().getDecorView();
        assertTrue("the gift list", waitFor(() -> withText(panel, "玫瑰") != null));
        tapCell(withText(panel, "玫瑰"));
        tap(panel.findViewById(R.id.btn_sendGift));
        assertEquals("送出了1个玫瑰", anchor.next("giftMsg").getAsJsonObject("data").get("content").getAsString());
        // 300 − 1 − 10 = 289 is the balance expected after buying plan 2 and sending one rose.
        assertEquals(300 - 1 - 10, backend().balance(backend().users.get(me.getUser_id())));

        tap(player, R.id.tv_attention);
        assertNotNull("the room hears the follow", anchor.next("followMsg"));
        // The follow is stored against the room's anchor id.
        assertTrue(backend().users.get(me.getUser_id()).follows.contains(backend().rooms.get(room[1]).anchorId));
        tap(player, R.id.iv_live_share);
        assertEquals("用户0582 分享了直播间", anchor.next("comMsg").getAsJsonObject("data").get("content").getAsString());
        anchor.close();
    }

    /** Away from the app while the ads run, the viewer comes back to the ads where they were, not to a film started unseen. */
    @Test
    public void theAdsWaitWhileTheViewerIsAway() throws Exception {
        String[] room = makeRoom("13900000583", "film_id", "1");
        RoomSocket anchor = new RoomSocket(madeRoom, room[0]);
        anchor.send("Live", "create", "room_id", room[1]);
        signIn("13900000584");
        Intent next = nextScreen(openRoomJump(room[1]));
        // Built by hand so the test can pause, stop and restart the player itself.
        ActivityController<MoviePlayerActivity> screen = Robolectric.buildActivity(MoviePlayerActivity.class, next).setup();
        try {
            TextView adTime = screen.get().findViewById(R.id.widget_svp_ad_time);
            assertTrue("the ads play first", waitFor(() -> adTime.getText().toString().startsWith("广告 ")));
            // The countdown text before leaving, to compare with after coming back.
            String left = adTime.getText().toString();
            screen.pause().stop();
            // 40 s pass on the main looper while the screen is stopped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
            screen.restart().start().resume();
            assertEquals(View.VISIBLE, adTime.getVisibility());
            // The countdown must read exactly as it did before leaving, so no ad time ran while
            // away.
            assertEquals(left, adTime.getText().toString());
        } finally {
            // Runs even if an assertion fails, so the player and the socket are not left open for
            // the next test.
            screen.pause().stop().destroy();
            anchor.close();
        }
    }
}
