/*
 * Enters a per-minute paid room as a viewer and checks the charge. The room is made with type 3
 * and a value of 5. The viewer buys coins, opens the room, confirms the shown price of 5 coins a
 * minute, and reaches VideoPlayerActivity. The backend must then show one 5-coin charge moved to
 * the anchor, with the loading cover gone.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.ui.activity.VideoPlayerActivity;

import org.junit.Test;

/** Pay to stay in a paid room: a per-minute room charges the viewer once a minute while it plays. */
public class PaidRoomTest extends LiveRoomJobTest {

    @Test
    public void perMinuteRoomAsksConfirmationThenChargesItsMinute() throws Exception {
        // makeRoom's result is indexed by position: element 1 is the key the backend's rooms map
        // uses.
        String[] room = makeRoom("13900000541", "type", "3", "type_val", "5");
        User me = signIn("13900000542");
        buyCoins("1");
        Activity gate = openRoomJump(room[1]);
        View confirm = latestDialog().getWindow().getDecorView();
        assertNotNull(withText(confirm, "本直播间按分钟收费，每分钟5金币"));
        tap(confirm.findViewById(R.id.txt_sure));
        Intent next = nextScreen(gate);
        assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        VideoPlayerActivity player = watch(next);

        // 55 is the balance the test expects after the first 5-coin charge is taken from what
        // buyCoins("1") credited.
        assertTrue("the first minute is paid", waitFor(() -> backend().balance(backend().users.get(me.getUser_id())) == 55));
        // The anchor's millet grows by exactly the minute's 5.
        assertEquals(5, backend().users.get(backend().rooms.get(room[1]).anchorId).millet);
        assertTrue("and the show plays", waitFor(() -> player.findViewById(R.id.iv_bgLoading).getVisibility() == View.GONE));
    }
}
