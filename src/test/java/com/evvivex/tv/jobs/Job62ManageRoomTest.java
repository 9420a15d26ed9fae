package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.evvivex.tv.R;
import com.evvivex.tv.ui.activity.StartLiveActivity;
import com.evvivex.tv.ui.fragment.dialog.RoomSetDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.SetDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.UserInfoDialogFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 62: the anchor makes a viewer a manager, kicks another, and switches the room to a password room. */
public class Job62ManageRoomTest extends AnchorJobTest {

    @Test
    public void anchorSetsManagerKicksAndSwitchesRoomMode() throws Exception {
        StartLiveActivity live = goLive("13900006201");
        Socket fan = viewer("13900006202");
        String fanId = userId(fan.token);
        fan.send("Live", "sendMsg", "room_id", room().id, "type", "1", "content", "我来了");
        assertTrue(waitFor(() -> withText(live, "我来了") != null || texts(live).stream().anyMatch(t -> t.contains("我来了"))));

        RecyclerView chat = live.findViewById(R.id.lv_live_room);
        tap(chat.getLayoutManager().findViewByPosition(chat.getAdapter().getItemCount() - 1));
        assertTrue(waitFor(() -> shownDialogFragment(live, UserInfoDialogFragment.class) != null));
        UserInfoDialogFragment card = (UserInfoDialogFragment) shownDialogFragment(live, UserInfoDialogFragment.class);
        assertTrue(waitFor(() -> card.getDialog().findViewById(R.id.tv_dialog_manager).isShown()));
        tap(card.getDialog().findViewById(R.id.tv_dialog_manager));
        assertTrue("made a manager", waitFor(() -> backend().users.get(anchor.getUser_id()).managers.contains(fanId)));
        assertNotNull(fan.next("controlMsg"));

        idle(1000); // the card drops a second tap within a second
        tap(card.getDialog().findViewById(R.id.tv_manage_kick));
        assertTrue("kicked", waitFor(() -> room().kicked.contains(fanId)));
        assertEquals(fanId, fan.next("kicking").getAsJsonObject("data").get("user_id").getAsString());

        tap(live, R.id.iv_live_more);
        tap(shownDialogFragment(live, SetDialogFragment.class).getDialog().findViewById(R.id.tv_field_controlled));
        PopupWindow managers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(waitFor(() -> ((RecyclerView) managers.getContentView().findViewById(R.id.rlv_list)).getAdapter().getItemCount() == 1));
        managers.dismiss();

        tap(live, R.id.iv_live_more);
        tap(shownDialogFragment(live, SetDialogFragment.class).getDialog().findViewById(R.id.tv_roomType));
        tap(shownDialogFragment(live, RoomSetDialogFragment.class).getDialog().findViewById(R.id.tv_password_live));
        ((EditText) latestDialog().findViewById(R.id.edit_hollow)).setText("654321");
        assertTrue("password room", waitFor(() -> "1".equals(room().type) && "654321".equals(room().typeVal)));
        fan.close();
    }
}
