/*
 * Runs the viewer side of a link-mic session in a live room whose anchor is a socket. The viewer
 * applies from the more menu's voice item, the anchor allows the one pending application, and the
 * viewer later hangs up from the same item. moreMenu opens the menu and taps an item. The dialog
 * that item brings up depends on the viewer's state: the apply dialog first, then the on-mic one.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import com.evvivex.tv.R;
import com.evvivex.tv.ui.activity.VideoPlayerActivity;
import com.evvivex.tv.ui.fragment.dialog.ApplyConnectVoiceDialog;
import com.evvivex.tv.ui.fragment.dialog.EndConnectVoiceDialog;
import com.evvivex.tv.ui.fragment.dialog.PersonConnectVoiceDialog;
import com.evvivex.tv.ui.fragment.dialog.PlaySetDialogFragment;

import org.junit.Test;

/** A viewer asks the anchor for the mic, goes on it when the anchor allows, and hangs up. */
public class ViewerLinkMicTest extends LiveRoomJobTest {

    @Test
    public void viewerAppliesGoesOnTheMicAndHangsUp() throws Exception {
        String[] room = makeRoom("13900000551");
        RoomSocket anchor = new RoomSocket(madeRoom, room[0]);
        anchor.send("Live", "create", "room_id", room[1]);
        signIn("13900000552");
        VideoPlayerActivity player = watch(room[1]);

        moreMenu(player, R.id.tv_connect_voice);
        ApplyConnectVoiceDialog apply = (ApplyConnectVoiceDialog) shownDialogFragment(player, ApplyConnectVoiceDialog.class);
        tap(apply.getDialog().findViewById(R.id.iv_apply_connect));
        // The application reaches the anchor's socket as refresh_reply_linkmic before the toast is
        // checked.
        assertNotNull("the anchor hears the application", anchor.next("refresh_reply_linkmic"));
        assertTrue(waitFor(() -> "连麦申请已发送".equals(latestToast())));

        // The room holds only this viewer's link-mic entry, so its first key is the id the anchor
        // allows.
        String linkId = backend().rooms.get(room[1]).linkMics.keySet().iterator().next();
        anchor.send("LinkMic", "allow", "room_id", room[1], "link_mic_id", linkId);
        LinearLayoutCompat guests = player.findViewById(R.id.l_connect_video);
        // Allowing adds exactly one child to the guests' layout, and the entry's backend status
        // becomes "live".
        assertTrue("the viewer's own camera shows", waitFor(() -> guests.getChildCount() == 1));
        assertEquals("live", backend().rooms.get(room[1]).linkMics.get(linkId).get("status"));

        moreMenu(player, R.id.tv_connect_voice);
        PersonConnectVoiceDialog onMic = (PersonConnectVoiceDialog) shownDialogFragment(player, PersonConnectVoiceDialog.class);
        tap(onMic.getDialog().findViewById(R.id.tv_call_down));
        assertNotNull(anchor.next("finish_link_mic"));
        // Hanging up empties the layout and shows the end dialog; afterwards the backend keeps no
        // link-mic entry for the room.
        assertTrue("hung up", waitFor(() -> guests.getChildCount() == 0 && shownDialogFragment(player, EndConnectVoiceDialog.class) != null));
        assertTrue(backend().rooms.get(room[1]).linkMics.isEmpty());
        anchor.close();
    }

    /** Opens the viewer's more menu and taps one of its items. */
    private static void moreMenu(VideoPlayerActivity player, int item) {
        tap(player, R.id.iv_live_more);
        // The menu dialog is looked up right after the tap, with no waitFor around it.
        View menu = shownDialogFragment(player, PlaySetDialogFragment.class).getDialog().getWindow().getDecorView();
        tap(menu.findViewById(item));
    }
}
