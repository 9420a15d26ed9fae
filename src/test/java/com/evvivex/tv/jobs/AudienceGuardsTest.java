/*
 * Checks what a viewer sees in a room where another fan has already given gifts. The fan is given
 * paid orders, joins over a raw room socket and sends a gift, and only then does a second user
 * sign in and open the player. The test checks the audience row, the guard popup opened from the
 * guard icon, and the contribution rank screen opened from the vote count, and the fan must appear
 * in both.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.evvivex.tv.R;
import com.evvivex.tv.ui.activity.BeanRankActivity;
import com.evvivex.tv.ui.activity.VideoPlayerActivity;

import org.junit.Test;

/** In a room, the audience row, the anchor's guards and the contribution rank. */
public class AudienceGuardsTest extends LiveRoomJobTest {

    @Test
    public void viewerSeesTheAudienceTheGuardAndTheContributionRank() throws Exception {
        String[] room = makeRoom("13900000521");
        String fan = register("13900000523");
        // Two recharge orders are created and then marked paid straight in the server's records,
        // which gives the fan coins without any payment step.
        String no = post(fan, "Recharge.create", "id", "3").getAsJsonObject("data").get("order_no").getAsString();
        String no2 = post(fan, "Recharge.create", "id", "1").getAsJsonObject("data").get("order_no").getAsString();
        backend().orders.stream().filter(o -> o.no.equals(no) || o.no.equals(no2)).forEach(o -> o.paid = true);
        RoomSocket fanSocket = new RoomSocket(madeRoom, fan);
        fanSocket.send("Live", "enter", "room_id", room[1]);
        // Two of gift 4 are sent from the socket; the giftMsg echo confirms the server accepted
        // the gift before anyone else enters.
        fanSocket.send("Live", "sendGift", "room_id", room[1], "gift_id", "4", "gift_amount", "2", "type", "gift");
        assertNotNull(fanSocket.next("giftMsg"));
        signIn("13900000522");
        // The account shown in the app is the one signed in here; the fan exists only on the
        // socket.
        VideoPlayerActivity player = watch(room[1]);

        RecyclerView audience = player.findViewById(R.id.hl_room_user_list);
        // The audience row fills in asynchronously, so the test waits until its adapter holds two
        // users.
        assertTrue("the audience row", waitFor(() -> audience.getAdapter().getItemCount() == 2));

        tap(player, R.id.iv_shou);
        // The guard list is a popup, not a screen, so it is found as the application's latest
        // popup window.
        PopupWindow guards = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the guard list", waitFor(() -> withText(guards.getContentView(), "用户0523") != null));
        guards.dismiss();

        tap(player, R.id.tv_yingpiao_num);
        // Tapping the vote count starts the rank screen, which is asserted by class and then
        // opened to look for the fan.
        Intent rank = nextScreen(player);
        assertEquals(BeanRankActivity.class.getName(), rank.getComponent().getClassName());
        Activity rankScreen = follow(rank);
        assertTrue("the contribution rank", waitFor(() -> withText(rankScreen, "用户0523") != null));
        fanSocket.close();
    }
}
