/*
 * Takes an anchor on air and checks the broadcast side. It reads the pusher's state to confirm
 * streaming, passes chat both ways with one viewer socket, and uses the more menu to mute the
 * microphone and switch to standard definition. `field` reads private fields for the checks that
 * the screen does not show.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evvivex.tv.R;
import com.evvivex.tv.ui.activity.StartLiveActivity;
import com.evvivex.tv.ui.fragment.dialog.ResolutionDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.SetDialogFragment;
import com.tencent.rtmp.TXLivePusher;

import org.junit.Test;

/** On air: the stream is pushed, chat goes both ways, and the more menu mutes the mic and changes the resolution. */
public class BroadcastTest extends AnchorJobTest {

    @Test
    public void anchorChatsWithAViewerMutesAndSwitchesResolution() throws Exception {
        StartLiveActivity live = goLive("13900006101");
        // The pusher is the activity's private mLivePusher, read by reflection because nothing on
        // screen reports pushing state.
        TXLivePusher pusher = field(live, StartLiveActivity.class, "mLivePusher");
        assertTrue("pushing", pusher.isPushing());

        Socket viewer = viewer("13900006102");
        viewer.send("Live", "sendMsg", "room_id", room().id, "type", "1", "content", "主播晚上好");
        assertTrue(waitFor(() -> texts(live).stream().anyMatch(t -> t.contains("主播晚上好"))));
        // The viewer's own chat line comes back to it as a chatMsg. Taking it here means the next
        // chatMsg is the anchor's reply.
        viewer.next("chatMsg"); // its own line, relayed back

        ((EditText) live.findViewById(R.id.et_live_chat_input)).setText("欢迎欢迎");
        tap(live, R.id.bt_send_chat);
        assertEquals("欢迎欢迎", viewer.next("chatMsg").getAsJsonObject("data").get("content").getAsString());

        tap(live, R.id.iv_live_more);
        // The more menu is a dialog fragment, and its buttons are found inside that fragment's
        // dialog.
        SetDialogFragment menu = (SetDialogFragment) shownDialogFragment(live, SetDialogFragment.class);
        tap(menu.getDialog().findViewById(R.id.tv_mute));
        // The mic state is the pusher's private muted field, read by reflection.
        assertTrue("mic off", (Boolean) field(pusher, TXLivePusher.class, "muted"));

        tap(menu.getDialog().findViewById(R.id.tv_setting_resolution));
        // Choosing resolution opens a second dialog fragment on top of the menu, and the SD option
        // confirms with a toast.
        ResolutionDialogFragment resolution = (ResolutionDialogFragment) shownDialogFragment(live, ResolutionDialogFragment.class);
        tap(resolution.getDialog().findViewById(R.id.rb_sd));
        assertEquals("切换标清模式成功", latestToast());
        viewer.close();
    }

    /**
     * Reads a field declared on `type` itself, not an inherited one, from object `o`. The cast to
     * the caller's T is unchecked, so a wrong type fails where the value is used.
     */
    @SuppressWarnings("unchecked")
    static <T> T field(Object o, Class<?> type, String name) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }
}
