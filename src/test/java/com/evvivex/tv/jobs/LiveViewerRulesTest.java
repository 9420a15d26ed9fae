/*
 * Checks three viewer-side rules in rooms that other accounts made with makeRoom. RoomSocket lets
 * the test act as those anchors on the chat server. The mic test applies through the player's
 * menus and has the anchor deny the application by its link_mic_id. The PK test starts a PK
 * between two rooms before the viewer enters. The recording test pauses the Choreographer and
 * advances the main looper by hand.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.ui.activity.VideoPlayerActivity;
import com.evvivex.tv.ui.fragment.dialog.ApplyConnectVoiceDialog;
import com.evvivex.tv.ui.fragment.dialog.PlaySetDialogFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** The rules under the viewer's mic, PK and recording jobs: a refused application, a PK joined late, a clip too short. */
public class LiveViewerRulesTest extends LiveRoomJobTest {

    @Test
    public void anAnchorRefusingTheMicTellsTheViewer() throws Exception {
        String[] room = makeRoom("13900005701");
        RoomSocket anchor = new RoomSocket(madeRoom, room[0]);
        anchor.send("Live", "create", "room_id", room[1]);
        signIn("13900005702");
        VideoPlayerActivity player = watch(room[1]);
        tap(player, R.id.iv_live_more);
        tap(shownDialogFragment(player, PlaySetDialogFragment.class).getDialog().findViewById(R.id.tv_connect_voice));
        tap(shownDialogFragment(player, ApplyConnectVoiceDialog.class).getDialog().findViewById(R.id.iv_apply_connect));
        // Waiting for this frame confirms that the application reached the backend before its id
        // is read from linkMics.
        assertNotNull(anchor.next("refresh_reply_linkmic"));

        // Only one application is pending, so the first key of the room's linkMics is its id.
        anchor.send("LinkMic", "deny", "room_id", room[1], "link_mic_id", backend().rooms.get(room[1]).linkMics.keySet().iterator().next());
        assertTrue(waitFor(() -> "主播拒绝了你的连麦申请".equals(latestToast())));
        assertTrue(backend().rooms.get(room[1]).linkMics.isEmpty());
        assertEquals(0, ((android.view.ViewGroup) player.findViewById(R.id.l_connect_video)).getChildCount());
        anchor.close();
    }

    @Test
    public void aViewerEnteringDuringAPkSeesItAtOnce() throws Exception {
        String[] rival = makeRoom("13900005712");
        RoomSocket rivalSocket = new RoomSocket(madeRoom, rival[0]);
        rivalSocket.send("Live", "create", "room_id", rival[1]);
        String[] room = makeRoom("13900005711");
        RoomSocket anchor = new RoomSocket(madeRoom, room[0]);
        anchor.send("Live", "create", "room_id", room[1]);
        // Our anchor requests a PK with the rival's anchor id and 300 as pk_duration; the rival's
        // startPk names our anchor, and beginPk confirms the PK before the viewer enters.
        anchor.send("Pk", "requestPk", "target_id", backend().rooms.get(rival[1]).anchorId, "pk_duration", "300");
        assertNotNull(rivalSocket.next("askPk"));
        rivalSocket.send("Pk", "startPk", "active_id", backend().rooms.get(room[1]).anchorId);
        assertNotNull(anchor.next("beginPk"));

        signIn("13900005713");
        VideoPlayerActivity player = watch(room[1]);
        // Right after entering with no gifts sent, the left score reads 0 and pk_name_my shows the
        // rival anchor's account name, so the PK state arrived with the room.
        assertEquals("我方\t0", ((TextView) player.findViewById(R.id.tv_pk_progress_leftside)).getText().toString());
        assertEquals("用户5712", ((TextView) player.findViewById(R.id.pk_name_my)).getText().toString());
        anchor.send("Pk", "endPk");
        assertTrue("and the end", waitFor(() -> player.findViewById(R.id.rl_pkprogress_panel).getVisibility() == View.GONE));
        anchor.close();
        rivalSocket.close();
    }

    @Test
    public void aClipUnderFiveSecondsIsNotStopped() throws Exception {
        // Pausing the Choreographer holds frame callbacks, so the recording's time passes only
        // through the idleFor below.
        ShadowChoreographer.setPaused(true);
        String[] room = makeRoom("13900005721");
        signIn("13900005722");
        VideoPlayerActivity player = watch(room[1]);
        assertTrue(waitFor(() -> player.findViewById(R.id.iv_bgLoading).getVisibility() == View.GONE));
        tap(player, R.id.iv_live_more);
        tap(shownDialogFragment(player, PlaySetDialogFragment.class).getDialog().findViewById(R.id.tv_record));
        tap(player, R.id.record_progress);
        // Two seconds between the start tap and the stop tap keeps the clip under the five-second
        // minimum.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(player, R.id.record_progress);
        assertEquals("录制时间不得低于5秒", latestToast());
        // The recording layout stays visible because the too-short stop was refused.
        assertEquals("still recording", View.VISIBLE, player.findViewById(R.id.record_layout).getVisibility());
    }
}
