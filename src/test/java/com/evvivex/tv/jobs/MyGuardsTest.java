/*
 * Checks that a viewer who sends gifts in a user's live room appears in that user's guard list,
 * and that the row opens the viewer's page. The signed-in user makes a room. A second account pays
 * for two recharge orders by flagging them paid on the backend, enters the room over a socket and
 * sends two of gift 4. The slide menu then opens MyGuardActivity, where the fan's row must lead to
 * HomePageActivity with the fan's user id.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.MyGuardActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** My guards (who gave me a guard's worth of gifts), from the slide menu; a row opens that user's page. */
public class MyGuardsTest extends LiveRoomJobTest {

    @Test
    public void slideMenuListsMyGuardAndOpensItsPage() throws Exception {
        // This signed-in account owns the room, and the guard list is later opened as this
        // account.
        signIn("13900000731");
        JsonObject room = post(MyApplication.getInstance().getAccessToken(), "api/public?s=Room.makeRoom", "title", "我的直播间")
                .getAsJsonObject("data").getAsJsonObject("room");
        String fan = register("13900000732");
        for (String item : new String[]{"3", "1"}) {
            // Creates a recharge order, then marks it paid directly in the backend's order list,
            // so the fan's coins arrive without any payment step.
            String no = post(fan, "Recharge.create", "id", item).getAsJsonObject("data").get("order_no").getAsString();
            backend().orders.stream().filter(o -> o.no.equals(no)).forEach(o -> o.paid = true);
        }
        RoomSocket fanSocket = new RoomSocket(room, fan);
        // The fan enters the room before sending the gift.
        fanSocket.send("Live", "enter", "room_id", room.get("room_id").getAsString());
        fanSocket.send("Live", "sendGift", "room_id", room.get("room_id").getAsString(), "gift_id", "4", "gift_amount", "2", "type", "gift");
        // Waiting for the giftMsg broadcast confirms the gift was handled before the socket
        // closes.
        assertNotNull(fanSocket.next("giftMsg"));
        fanSocket.close();

        MainActivity main = open(MainActivity.class);
        tap(main, R.id.ll_mineGuard);
        Intent next = nextScreen(main);
        assertEquals(MyGuardActivity.class.getName(), next.getComponent().getClassName());
        Activity guards = follow(next);
        assertTrue("my guard is listed", waitFor(() -> withText(guards, "用户0732") != null));
        tap(row(withText(guards, "用户0732")));
        Intent page = nextScreen(guards);
        assertEquals(HomePageActivity.class.getName(), page.getComponent().getClassName());
        // The backend's token map turns the fan's token into a user id, and the page must be
        // opened for that id.
        assertEquals(backend().tokens.get(fan), page.getStringExtra("user_id"));
    }
}
