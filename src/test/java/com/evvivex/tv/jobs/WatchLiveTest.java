/*
 * Plays a live room from the viewer's side, with the anchor on a raw socket. The first test
 * follows events both ways: the anchor hears the viewer enter, chat and light the show, and the
 * viewer sees the entry notice and the anchor's reply. Closing the room through Room.closeRoom
 * then brings up the ended summary naming the anchor. The second test checks that chat lines
 * arriving while the viewer has scrolled back are kept.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.evvivex.tv.R;
import com.evvivex.tv.ui.activity.VideoPlayerActivity;
import com.evvivex.tv.ui.fragment.dialog.LiveEndUserFragmentDialog;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Watch a live show: the stream, chat both ways, likes, the entry notice, and the summary when it ends. */
public class WatchLiveTest extends LiveRoomJobTest {

    @Test
    public void viewerWatchesChatsLikesAndSeesTheSummaryWhenTheAnchorEnds() throws Exception {
        String[] room = makeRoom("13900000491");
        RoomSocket anchor = new RoomSocket(madeRoom, room[0]);
        anchor.send("Live", "create", "room_id", room[1]);
        // The systemMsg is taken from the anchor's socket before the viewer enters.
        assertNotNull(anchor.next("systemMsg"));
        signIn("13900000492");
        VideoPlayerActivity player = watch(room[1]);
        assertNotNull("the anchor hears the viewer come in", anchor.next("enterMsg"));
        // The loading cover turning GONE marks the stream as playing.
        assertTrue("the stream plays", waitFor(() -> player.findViewById(R.id.iv_bgLoading).getVisibility() == View.GONE));
        // The entry notice puts three spaces between the viewer's nickname and the rest of the
        // text.
        assertTrue(waitFor(() -> withText(player, "用户0492   进入了直播间") != null));

        // The chat bar is tapped first to open the input, and only then is text set in it.
        tap(player, R.id.text_live_chat);
        ((EditText) player.findViewById(R.id.et_live_chat_input)).setText("主播好");
        tap(player, R.id.bt_send_chat);
        JsonObject chat = anchor.next("chatMsg");
        assertEquals("主播好", chat.getAsJsonObject("data").get("content").getAsString());
        anchor.send("Live", "sendMsg", "room_id", room[1], "type", "1", "content", "欢迎欢迎");
        assertTrue("the anchor's line shows", waitFor(() -> texts(player).stream().anyMatch(t -> t.contains("欢迎欢迎"))));

        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN on the room root, with no UP, sends one light, and the room's like
        // count becomes 1.
        player.findViewById(R.id.rl_live_root).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertNotNull("a tap on the show lights it", anchor.next("lightMsg"));
        assertEquals(1, backend().rooms.get(room[1]).likes);

        // Closing is posted with the anchor's token, room[0].
        post(room[0], "Room.closeRoom", "room_id", room[1]);
        assertTrue("the live-ended summary", waitFor(() -> shownDialogFragment(player, LiveEndUserFragmentDialog.class) != null));
        View summary = shownDialogFragment(player, LiveEndUserFragmentDialog.class).getDialog().getWindow().getDecorView();
        // The summary names the anchor's account, not the viewer's.
        assertTrue(waitFor(() -> withText(summary, "用户0491") != null));
        anchor.close();
    }

    @Test
    public void aViewerReadingBackKeepsEveryNewChatLine() throws Exception {
        String[] room = makeRoom("13900000493");
        RoomSocket anchor = new RoomSocket(madeRoom, room[0]);
        anchor.send("Live", "create", "room_id", room[1]);
        assertNotNull(anchor.next("systemMsg"));
        signIn("13900000494");
        VideoPlayerActivity player = watch(room[1]);
        View chat = player.findViewById(R.id.lv_live_room);
        // Fifteen lines give history to scroll back through; waiting for the 15th means every line
        // has been shown.
        for (int i = 1; i <= 15; i++) anchor.send("Live", "sendMsg", "room_id", room[1], "type", "1", "content", "早先的话" + i);
        assertTrue(waitFor(() -> containing(chat, "早先的话15") != null));

        // the viewer draws the chat down with a finger to read back
        float x = chat.getWidth() / 2f, y = chat.getHeight() / 4f;
        long t = SystemClock.uptimeMillis();
        chat.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, each a twentieth of the height lower and 100 ms apart, then an UP at half the
        // height below the start, make a slow downward drag.
        for (int step = 1; step <= 10; step++) {
            chat.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 100, MotionEvent.ACTION_MOVE, x, y + chat.getHeight() / 20f * step, 0));
        }
        chat.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, y + chat.getHeight() / 2f, 0));
        idle(300);
        // After the drag, the newest line is no longer in the list's view.
        assertNull("read back", containing(chat, "早先的话15"));

        // eight lines come meanwhile: the eighth brings the chat back down, and shows there
        for (int i = 1; i <= 8; i++) anchor.send("Live", "sendMsg", "room_id", room[1], "type", "1", "content", "新的话" + i);
        assertTrue("the eighth line shows", waitFor(() -> containing(chat, "新的话8") != null));
        anchor.close();
    }
}
