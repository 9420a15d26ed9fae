/*
 * One user makes a live room, and a second user signs in and watches it. The viewer opens the more
 * menu, picks share and taps the QQ button on the share sheet. The test checks that the chooser
 * wraps a send intent whose subject names the anchor and the room and whose text holds the room
 * id.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evvivex.tv.R;
import com.evvivex.tv.dialog.ShareLiveRoomDialog;
import com.evvivex.tv.ui.activity.VideoPlayerActivity;
import com.evvivex.tv.ui.fragment.dialog.PlaySetDialogFragment;

import org.junit.Test;

/** Share a live room from the viewer's menu. */
public class ShareRoomTest extends LiveRoomJobTest {

    @Test
    public void viewerSharesTheRoomThroughTheShareSheet() throws Exception {
        // makeRoom returns an array, and its element 1 is used here as the room id.
        String roomId = makeRoom("13900000531")[1];
        signIn("13900000532");
        VideoPlayerActivity player = watch(roomId);

        tap(player, R.id.iv_live_more);
        View menu = shownDialogFragment(player, PlaySetDialogFragment.class).getDialog().getWindow().getDecorView();
        tap(menu.findViewById(R.id.tv_share));
        // The share sheet is a separate dialog fragment that appears after the menu tap, so the
        // test waits for it rather than reading it at once.
        assertTrue("the share sheet", waitFor(() -> shownDialogFragment(player, ShareLiveRoomDialog.class) != null));
        View sheet = shownDialogFragment(player, ShareLiveRoomDialog.class).getDialog().getWindow().getDecorView();
        tap(sheet.findViewById(R.id.ibtn_qq));
        Intent chooser = nextScreen(player);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected subject comes from the names the backend gives this room's anchor and
        // title.
        assertEquals("用户0531正在直播：主播31的直播", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(roomId));
    }
}
