/*
 * Checks a password-gated live room. The room is created with type 1 and a type_val password, and
 * a second account opens it through openRoomJump. Typing the right password into InputFragment
 * must start VideoPlayerActivity with the room in its enterRoom extra and finish the gate screen.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.bean.EnterRoomBean;
import com.evvivex.tv.ui.activity.VideoPlayerActivity;
import com.evvivex.tv.ui.fragment.dialog.InputFragment;

import org.junit.Test;

/** Enter a live room through its gate (here the password). */
public class EnterRoomTest extends LiveRoomJobTest {

    @Test
    public void passwordRoomAsksThePasswordThenOpensThePlayer() throws Exception {
        // makeRoom answers an array whose second element is used as the room id.
        String roomId = makeRoom("13900000481", "type", "1", "type_val", "246810")[1];
        signIn("13900000482");
        Activity gate = openRoomJump(roomId);
        InputFragment input = (InputFragment) shownDialogFragment((FragmentActivity) gate, InputFragment.class);
        EditText pwd = input.getDialog().findViewById(R.id.edit_hollow);
        // Setting the text is all it takes: no confirm button is tapped before the next screen is
        // read.
        pwd.setText("246810");
        Intent next = nextScreen(gate);
        assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        EnterRoomBean room = next.getParcelableExtra("enterRoom");
        assertEquals(roomId, room.getRoom().getRoom_id());
        assertTrue(gate.isFinishing());
    }
}
