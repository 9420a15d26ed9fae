/*
 * Goes live as the anchor, has a viewer socket apply for the mic, and drives the anchor's link-mic
 * sheet. The anchor accepts on the applicants tab and hangs up on the on-mic tab. Each step is
 * checked on both sides: frames reaching the guest's socket, the backend room's linkMics, and the
 * guest stream views on the live screen. sheetList opens the sheet, selects a tab, and returns the
 * list of the child fragment of the given class.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.dialog.DetailConnectVoiceDialog;
import com.evvivex.tv.ui.activity.StartLiveActivity;
import com.evvivex.tv.ui.fragment.ApplyConnectVoiceFragment;
import com.evvivex.tv.ui.fragment.ConnectVoiceManagerFragment;

import org.junit.Test;

/** A viewer applies for the mic; the anchor accepts from the link-mic sheet, the guest's stream shows, and the anchor hangs up. */
public class LinkMicTest extends AnchorJobTest {

    @Test
    public void anchorAcceptsAnApplicantAndHangsUp() throws Exception {
        StartLiveActivity live = goLive("13900006401");
        Socket guest = viewer("13900006402");
        // The reply action registers the application; the anchor's counter text must then read one
        // applicant.
        guest.send("LinkMic", "reply", "room_id", room().id);
        assertTrue("1 applicant", waitFor(() -> "1人申请".contentEquals(((TextView) live.findViewById(R.id.tv_apply_connect_voice)).getText())));

        RecyclerView applications = sheetList(live, 1, ApplyConnectVoiceFragment.class);
        // Waits for both the adapter count and the laid-out child, since the accept button is read
        // from the first child view.
        assertTrue(waitFor(() -> applications.getAdapter().getItemCount() == 1 && applications.getChildCount() == 1));
        tap(applications.getChildAt(0).findViewById(R.id.tv_accept));
        assertNotNull("the guest goes on the mic", guest.next("build_link_mic"));
        LinearLayoutCompat guests = live.findViewById(R.id.l_connect_video);
        assertTrue("the guest's stream shows", waitFor(() -> guests.getChildCount() == 1));

        // The sheet left open after accepting is dismissed and idled, so the next sheetList call
        // opens it again on the on-mic tab.
        shownDialogFragment(live, DetailConnectVoiceDialog.class).dismiss();
        idle(200);
        RecyclerView onMic = sheetList(live, 2, ConnectVoiceManagerFragment.class);
        assertTrue(waitFor(() -> onMic.getChildCount() == 1));
        tap(onMic.getChildAt(0).findViewById(R.id.tv_call_down));
        // The finish frame carries its message under data.content.
        assertEquals("连麦已结束", guest.next("finish_link_mic").getAsJsonObject("data").get("content").getAsString());
        assertTrue("hung up", waitFor(() -> guests.getChildCount() == 0 && room().linkMics.isEmpty()));
        guest.close();
    }

    /** Opens the link-mic sheet on one of its tabs and returns that tab's list. */
    private RecyclerView sheetList(StartLiveActivity live, int index, Class<? extends Fragment> tab) {
        tap(live, R.id.l_connect_user_info);
        DetailConnectVoiceDialog sheet = (DetailConnectVoiceDialog) shownDialogFragment(live, DetailConnectVoiceDialog.class);
        ((TabLayout) sheet.getView().findViewById(R.id.tablayout)).getTabAt(index).select();
        // Idling lets the selected tab's fragment create its view before the search below reads
        // it.
        idle(200);
        for (Fragment f : sheet.getChildFragmentManager().getFragments()) {
            // Matches by fragment class rather than tab index, since the sheet's child fragment
            // manager can hold several fragments.
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.mRecyclerView);
        }
        // A missing fragment becomes a test failure here instead of a null list.
        throw new AssertionError("no " + tab.getSimpleName());
    }
}
