/*
 * Rules of the movie room and of red packets, each on a freshly made room. A viewer who arrives
 * late skips the ads and starts the film at an offset. A tap on the ad screen opens its page.
 * Closing the room shows a summary with the anchor's name. A red packet larger than the balance
 * opens the quick-recharge sheet.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.evvivex.tv.R;
import com.evvivex.tv.ui.activity.MoviePlayerActivity;
import com.evvivex.tv.ui.activity.VideoPlayerActivity;
import com.evvivex.tv.ui.fragment.dialog.LiveEndUserFragmentDialog;
import com.evvivex.tv.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.star.baselibrary.interf.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** Rules the movie room and the room's red packets rest on. */
public class MovieAndRedPacketRulesTest extends LiveRoomJobTest {

    /**
     * openRoomJump's next started screen is followed; for a room made with a film it is a movie
     * player, hence the cast.
     */
    private MoviePlayerActivity enterMovieRoom(String roomId) throws Exception {
        return (MoviePlayerActivity) follow(nextScreen(openRoomJump(roomId)));
    }

    @Test
    public void aLateViewerSkipsTheAdsAndJoinsTheFilmWhereItIs() throws Exception {
        // Index 1 is the room id; film_id "1" makes it a movie room.
        String roomId = makeRoom("13900005801", "film_id", "1")[1];
        // Moves the film's start 120 s into the past, as if the viewer arrived late.
        backend().rooms.get(roomId).filmStart -= 120000;
        signIn("13900005802");
        MoviePlayerActivity player = enterMovieRoom(roomId);
        assertFalse(texts(player).stream().anyMatch(t -> t.startsWith("广告 ")));
        VideoView film = player.findViewById(R.id.widget_svp_video);
        // The player plays the room's pull address from madeRoom.
        assertEquals(madeRoom.get("pull").getAsString(), shadowOf(film).getVideoURIString());
        // The prepared callback is fired by hand with no player object.
        shadowOf(film).getOnPreparedListener().onPrepared(null);
        // Started 120 s ago, the film is expected about 30 s short of that, at 90 s, within 1 s
        // either way.
        assertTrue("about 90 s in", Math.abs(film.getCurrentPosition() - 90000) <= 1000);
    }

    @Test
    public void aTapOnTheAdOpensItsPage() throws Exception {
        String roomId = makeRoom("13900005803", "film_id", "1")[1];
        signIn("13900005804");
        MoviePlayerActivity player = enterMovieRoom(roomId);
        View screen = player.findViewById(R.id.video_view);
        long now = SystemClock.uptimeMillis();
        // A down and an up event at (5, 60), 50 ms apart, make a tap on the screen while the ad
        // shows.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 60, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 60, 0));
        Intent page = nextScreen(player);
        // The page opened carries the ad's URL under the test's base address and a fixed title.
        assertEquals(base + "h5/ad_1", page.getStringExtra("url"));
        assertEquals("广告", page.getStringExtra("title"));
    }

    @Test
    public void theEndOfTheFilmRoomShowsTheSummary() throws Exception {
        String[] room = makeRoom("13900005805", "film_id", "1");
        signIn("13900005806");
        MoviePlayerActivity player = enterMovieRoom(room[1]);
        idle(500);
        // The anchor's token (index 0) closes the room while the viewer watches.
        post(room[0], "Room.closeRoom", "room_id", room[1]);
        assertTrue(waitFor(() -> shownDialogFragment(player, LiveEndUserFragmentDialog.class) != null));
        View summary = shownDialogFragment(player, LiveEndUserFragmentDialog.class).getDialog().getWindow().getDecorView();
        // The summary is only complete once it shows the anchor's name.
        assertTrue(waitFor(() -> withText(summary, "用户5805") != null));
    }

    @Test
    public void aRedPacketBeyondTheBalanceOpensTheRechargeInstead() throws Exception {
        String roomId = makeRoom("13900005901")[1];
        signIn("13900005902");
        VideoPlayerActivity player = watch(roomId);
        idle(500);
        // A red packet of 100 sent through the event bus by a viewer who bought no coins.
        EventBus.getDefault().post(new MessageEvent("sendRedPacket", "100"));
        assertTrue(waitFor(() -> shownDialogFragment(player, ShortcutRechargeDialogFragment.class) != null));
    }
}
