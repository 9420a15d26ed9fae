/*
 * Checks ending a broadcast from the anchor's side. The anchor goes live, and a viewer joins over
 * a socket, pays for a recharge order and sends a gift of amount 5. Closing the live screen and
 * confirming must send close to the viewer and mark the room not live. It must also show a summary
 * with income 5 and one viewer, whose close button finishes the live screen.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.ui.activity.StartLiveActivity;
import com.evvivex.tv.ui.fragment.dialog.LiveEndAnchorFragmentDialog;

import org.junit.Test;

import standin.backend.Backend;

/** The anchor ends the broadcast; the room closes for its viewers and the summary shows the income. */
public class EndLiveTest extends AnchorJobTest {

    @Test
    public void anchorEndsTheBroadcastAndSeesTheIncome() throws Exception {
        StartLiveActivity live = goLive("13900006601");
        Socket fan = viewer("13900006602");
        String order = post(fan.token, "Recharge.create", "id", "1").getAsJsonObject("data").get("order_no").getAsString();
        backend().orders.stream().filter(o -> o.no.equals(order)).forEach(o -> o.paid = true); // paid by the test
        fan.send("Live", "sendGift", "room_id", room().id, "gift_id", "1", "gift_amount", "5");
        // Waiting for showGift makes sure the gift has been taken before the broadcast is ended.
        assertNotNull(fan.next("showGift"));
        // The room record is kept in a variable so that its live flag can be checked after the
        // end.
        Backend.Room room = room();

        tap(live, R.id.iv_live_close);
        tap(withText(latestDialog().getWindow().getDecorView(), "确定"));
        assertTrue("summary", waitFor(() -> shownDialogFragment(live, LiveEndAnchorFragmentDialog.class) != null));
        assertNotNull("the viewers hear the end", fan.next("close"));
        assertFalse(room.live);
        LiveEndAnchorFragmentDialog summary = (LiveEndAnchorFragmentDialog) shownDialogFragment(live, LiveEndAnchorFragmentDialog.class);
        TextView income = summary.getDialog().findViewById(R.id.tv_liveIncome);
        // The income is awaited because the summary fills it in after showing, and the single gift
        // of amount 5 must read as 5.
        assertTrue(waitFor(() -> "5".contentEquals(income.getText())));
        // The one viewer socket must be counted as one viewer.
        assertEquals("1", ((TextView) summary.getDialog().findViewById(R.id.tv_lookNum)).getText().toString());

        tap(summary.getDialog().findViewById(R.id.tv_close));
        assertTrue(live.isFinishing());
        fan.close();
    }
}
