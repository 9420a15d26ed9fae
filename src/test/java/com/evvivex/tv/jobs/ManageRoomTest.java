/*
 * Two anchor-side jobs in a live room, driven through the anchor's own screens and checked against
 * the backend's user and room records. In the first, a viewer's chat line opens that viewer's
 * card. The card makes the viewer a manager and then kicks them. The more-menu then lists managers
 * and switches the room to a password room. The second cancels two managers from the manager
 * popup, with the second click made while the first reply is still waiting on the screen's queue.
 * Socket traffic to the viewer confirms the manager and kick messages.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.ui.activity.StartLiveActivity;
import com.evvivex.tv.ui.fragment.dialog.RoomSetDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.SetDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.UserInfoDialogFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

/** The anchor makes a viewer a manager, kicks another, and switches the room to a password room. */
public class ManageRoomTest extends AnchorJobTest {

    @Test
    public void anchorSetsManagerKicksAndSwitchesRoomMode() throws Exception {
        // The signed-in anchor goes live; room() and anchor refer to this room and user for the
        // rest of the test.
        StartLiveActivity live = goLive("13900006201");
        Socket fan = viewer("13900006202");
        String fanId = userId(fan.token);
        fan.send("Live", "sendMsg", "room_id", room().id, "type", "1", "content", "我来了");
        // The line may be a view whose whole text matches or text holding it as a substring, so
        // both checks are tried.
        assertTrue(waitFor(() -> withText(live, "我来了") != null || texts(live).stream().anyMatch(t -> t.contains("我来了"))));

        RecyclerView chat = live.findViewById(R.id.lv_live_room);
        // The newest row is the fan's line, sent last; tapping it opens that user's info card.
        tap(chat.getLayoutManager().findViewByPosition(chat.getAdapter().getItemCount() - 1));
        assertTrue(waitFor(() -> shownDialogFragment(live, UserInfoDialogFragment.class) != null));
        UserInfoDialogFragment card = (UserInfoDialogFragment) shownDialogFragment(live, UserInfoDialogFragment.class);
        // The manager action only becomes visible after the card has loaded; tapping earlier would
        // hit a hidden view.
        assertTrue(waitFor(() -> card.getDialog().findViewById(R.id.tv_dialog_manager).isShown()));
        tap(card.getDialog().findViewById(R.id.tv_dialog_manager));
        // The backend records managers on the anchor's user record, keyed by the fan's user id.
        assertTrue("made a manager", waitFor(() -> backend().users.get(anchor.getUser_id()).managers.contains(fanId)));
        // The fan's socket must receive a controlMsg for the change.
        assertNotNull(fan.next("controlMsg"));

        idle(1000); // the card drops a second tap within a second
        tap(card.getDialog().findViewById(R.id.tv_manage_kick));
        // Kicking is recorded on the room, and the fan's socket gets a "kicking" message naming
        // its own user id.
        assertTrue("kicked", waitFor(() -> room().kicked.contains(fanId)));
        assertEquals(fanId, fan.next("kicking").getAsJsonObject("data").get("user_id").getAsString());

        // The more-menu's controlled-field entry opens a popup of managers; after the kick it
        // still lists exactly one, the fan.
        tap(live, R.id.iv_live_more);
        tap(shownDialogFragment(live, SetDialogFragment.class).getDialog().findViewById(R.id.tv_field_controlled));
        PopupWindow managers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(waitFor(() -> ((RecyclerView) managers.getContentView().findViewById(R.id.rlv_list)).getAdapter().getItemCount() == 1));
        managers.dismiss();

        tap(live, R.id.iv_live_more);
        // From the room-type sheet the password option opens a dialog; typing six digits there is
        // enough for the room to change.
        tap(shownDialogFragment(live, SetDialogFragment.class).getDialog().findViewById(R.id.tv_roomType));
        tap(shownDialogFragment(live, RoomSetDialogFragment.class).getDialog().findViewById(R.id.tv_password_live));
        ((EditText) latestDialog().findViewById(R.id.edit_hollow)).setText("654321");
        // Type "1" with typeVal holding the password is how the backend records a password room.
        assertTrue("password room", waitFor(() -> "1".equals(room().type) && "654321".equals(room().typeVal)));
        fan.close();
    }

    /** Two managers cancelled one after the other, the second before the first reply is shown: both rows go. */
    @Test
    public void anchorCancelsTwoManagersInQuickSuccession() throws Exception {
        StartLiveActivity live = goLive("13900006211");
        String token = MyApplication.getInstance().getAccessToken();
        // Both users are made managers through the API with the anchor's token, so the popup
        // starts with two rows.
        String first = userId(register("13900006212"));
        String second = userId(register("13900006213"));
        post(token, "Room.manageSwitch", "user_id", first, "anchor_id", anchor.getUser_id());
        post(token, "Room.manageSwitch", "user_id", second, "anchor_id", anchor.getUser_id());

        tap(live, R.id.iv_live_more);
        tap(shownDialogFragment(live, SetDialogFragment.class).getDialog().findViewById(R.id.tv_field_controlled));
        PopupWindow managers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = managers.getContentView().findViewById(R.id.rlv_list);
        // The first row must also be laid out, because it is fetched by position and clicked
        // directly.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getLayoutManager().findViewByPosition(0) != null));
        // A live reference to the backend's set, read by the loops below while the server removes
        // entries.
        Set<String> managerIds = backend().users.get(anchor.getUser_id()).managers;

        View row0 = list.getLayoutManager().findViewByPosition(0);
        // Clicked directly on the view rather than through tap, so the first reply can still be
        // pending when the second click happens.
        row0.findViewById(R.id.tv_masterFollow).performClick();
        // Waits at most 5 s for the server to drop to one manager; if it never does, the loop ends
        // anyway and the final assertion fails.
        long end = System.currentTimeMillis() + 5000;
        while (managerIds.size() == 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20); // until the server has taken the first; its reply stays queued for the screen
        }
        // Extra settling time before the second click.
        Thread.sleep(300);
        list.scrollBy(0, row0.getHeight()); // the second row comes into view
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_masterFollow).performClick();
        // Both the backend set and the popup's adapter must end empty, so neither row may survive
        // the overlapping replies.
        assertTrue("both rows removed", waitFor(() -> managerIds.isEmpty() && list.getAdapter().getItemCount() == 0));
        managers.dismiss();
    }
}
