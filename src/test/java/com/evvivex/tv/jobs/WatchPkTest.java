/*
 * A viewer in one anchor's room watches that anchor start a PK against a second room, sends a
 * gift, and sees the PK end. Both anchors talk to the backend through RoomSocket, while the viewer
 * only drives the app's player screen. The shared madeRoom field and the backend's rooms map
 * supply the ids and the pull address each step needs. Every wait is bounded by waitFor's ten
 * seconds.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.ui.activity.VideoPlayerActivity;
import com.evvivex.tv.ui.fragment.dialog.GiftDialogFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A viewer watches its anchor's PK with another anchor: the two streams, the energy bar its gift moves, the end. */
public class WatchPkTest extends LiveRoomJobTest {

    @Test
    public void viewerSeesThePkItsGiftAndTheEnd() throws Exception {
        String[] rival = makeRoom("13900000572");
        RoomSocket rivalSocket = new RoomSocket(madeRoom, rival[0]);
        rivalSocket.send("Live", "create", "room_id", rival[1]);
        // Read between the two makeRoom calls, so the pull address taken from madeRoom belongs to
        // the rival room.
        String rivalPull = madeRoom.get("pull").getAsString();
        String[] room = makeRoom("13900000571");
        RoomSocket anchor = new RoomSocket(madeRoom, room[0]);
        anchor.send("Live", "create", "room_id", room[1]);
        signIn("13900000573");
        buyCoins("2");
        // Robolectric's media player only prepares sources it has been told about. This registers
        // the rival's stream with a 600000 ms duration and no preparation delay, so the second
        // video view can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(rivalPull), new ShadowMediaPlayer.MediaInfo(600000, 0));
        VideoPlayerActivity player = watch(room[1]);

        anchor.send("Pk", "requestPk", "target_id", backend().rooms.get(rival[1]).anchorId, "pk_duration", "300");
        // The rival's socket must receive the askPk request before it answers with startPk, naming
        // our anchor.
        assertNotNull(rivalSocket.next("askPk"));
        rivalSocket.send("Pk", "startPk", "active_id", backend().rooms.get(room[1]).anchorId);
        TextView ours = player.findViewById(R.id.tv_pk_progress_leftside);
        assertTrue("the PK shows", waitFor(() -> "我方\t0".contentEquals(ours.getText())));
        assertEquals(View.VISIBLE, player.findViewById(R.id.rl_pkprogress_panel).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_view02).getVisibility());
        assertEquals("用户0571", ((TextView) player.findViewById(R.id.pk_name_other)).getText().toString());
        assertEquals("用户0572", ((TextView) player.findViewById(R.id.pk_name_my)).getText().toString());

        tap(player, R.id.iv_live_gift);
        View panel = shownDialogFragment(player, GiftDialogFragment.class).getDialog().getWindow().getDecorView();
        assertTrue(waitFor(() -> withText(panel, "玫瑰") != null));
        tapCell(withText(panel, "玫瑰"));
        tap(panel.findViewById(R.id.btn_sendGift));
        // One rose moves our side of the bar from 0 to 10.
        assertTrue("the gift counts for our side", waitFor(() -> "我方\t10".contentEquals(ours.getText())));

        rivalSocket.send("Pk", "endPk");
        assertTrue("the PK ends", waitFor(() -> player.findViewById(R.id.rl_pkprogress_panel).getVisibility() == View.GONE));
        assertEquals(View.GONE, player.findViewById(R.id.video_view02).getVisibility());
        // JobTest closes the screens after the test; the two sockets are closed here.
        anchor.close();
        rivalSocket.close();
    }
}
