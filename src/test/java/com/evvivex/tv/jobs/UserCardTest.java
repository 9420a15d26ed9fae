/*
 * Runs one live room end to end. A socket for the anchor creates the room, a second registered
 * account enters over its own socket to chat, and the signed-in viewer watches through the player
 * after the anchor's Room.manageSwitch call names the viewer a manager. The viewer follows the
 * anchor from the card opened by tapping the anchor's head, and the follow is checked on screen,
 * in the backend and on the anchor's socket. The viewer then opens the chatter's card from its
 * chat line and kicks it.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.ui.activity.VideoPlayerActivity;
import com.evvivex.tv.ui.fragment.dialog.UserInfoDialogFragment;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The user card in a room: follow the anchor; as a room manager, kick a viewer from its chat line. */
public class UserCardTest extends LiveRoomJobTest {

    @Test
    public void viewerFollowsTheAnchorFromItsCardAndAsManagerKicksAChatter() throws Exception {
        // room[0] is passed where a token goes (RoomSocket, post) and room[1] is the room_id; the
        // anchor's socket creates the room before the chatter enters and the viewer starts
        // watching.
        String[] room = makeRoom("13900000511");
        RoomSocket anchor = new RoomSocket(madeRoom, room[0]);
        anchor.send("Live", "create", "room_id", room[1]);
        String other = register("13900000513");
        RoomSocket chatter = new RoomSocket(madeRoom, other);
        chatter.send("Live", "enter", "room_id", room[1]);
        User me = signIn("13900000512");
        // Manager rights are granted before the player opens, and the chatter's card later offers
        // the kick control the test taps.
        post(room[0], "Room.manageSwitch", "user_id", me.getUser_id());
        VideoPlayerActivity player = watch(room[1]);

        tap(player, R.id.iv_live_head);
        View card = card(player);
        assertNotNull(withText(card, "用户0511"));
        tap(card.findViewById(R.id.tv_follow_btn));
        assertTrue(waitFor(() -> withText(card, "已关注") != null));
        String anchorId = backend().rooms.get(room[1]).anchorId;
        assertTrue(backend().users.get(me.getUser_id()).follows.contains(anchorId));
        assertNotNull("the room hears of the follow", anchor.next("followMsg"));
        // The anchor's card is dismissed and the clock moved 200 ms, so the next card() call,
        // which looks up the same dialog class, finds the chatter's card and not this one.
        shownDialogFragment(player, UserInfoDialogFragment.class).dismiss();
        idle(200);

        chatter.send("Live", "sendMsg", "room_id", room[1], "type", "1", "content", "大家好");
        assertTrue(waitFor(() -> containing(player, "大家好") != null));
        tapItem(containing(player, "大家好"));
        View chatterCard = card(player);
        assertNotNull(withText(chatterCard, "用户0513"));
        tap(chatterCard.findViewById(R.id.tv_manage_kick));
        // The chatter's socket must receive a kicking message whose data.user_id matches the
        // chatter's own id, read from User.getUserInfo below.
        JsonObject kicked = chatter.next("kicking");
        assertNotNull("the kick reaches the room", kicked);
        String otherId = post(other, "User.getUserInfo").getAsJsonObject("data").get("user_id").getAsString();
        assertEquals(otherId, kicked.getAsJsonObject("data").get("user_id").getAsString());
        assertTrue(backend().rooms.get(room[1]).kicked.contains(otherId));
        anchor.close();
        chatter.close();
    }

    /**
     * Waits until a UserInfoDialogFragment is shown and its dialog exists, then answers that
     * dialog window's root view, so withText and findViewById search only the card; fails the test
     * if no card appears.
     */
    private static View card(VideoPlayerActivity player) {
        assertTrue("the user card", waitFor(() -> shownDialogFragment(player, UserInfoDialogFragment.class) != null
                && shownDialogFragment(player, UserInfoDialogFragment.class).getDialog() != null));
        return shownDialogFragment(player, UserInfoDialogFragment.class).getDialog().getWindow().getDecorView();
    }
}
