/*
 * Runs a viewer in a live room whose anchor side is a RoomSocket, so messages the room broadcasts
 * can be read back. A red packet of 100 is sent through an EventBus event. The test checks it
 * three ways: the refresh_redPacket broadcast, the sender's balance, and the player's private
 * packet list read by reflection. The command chooser is then opened on its own and its result
 * checked.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evvivex.tv.entity.response.CommandListBean;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.entity.response.socket.RefreshRedPacketMsg;
import com.evvivex.tv.ui.activity.CommandChoiceActivity;
import com.evvivex.tv.ui.activity.VideoPlayerActivity;
import com.google.gson.JsonObject;
import com.star.baselibrary.interf.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.List;

/** Red packets in a live room: one sent to the room, and a password packet's word picked. */
public class RedPacketTest extends LiveRoomJobTest {

    @Test
    public void viewerSendsARedPacketToTheRoomAndPicksAPasswordWord() throws Exception {
        String[] room = makeRoom("13900000591");
        RoomSocket anchor = new RoomSocket(madeRoom, room[0]);
        // The anchor creates the room before the viewer joins. Reading enterMsg first means the
        // next message read is the packet's broadcast.
        anchor.send("Live", "create", "room_id", room[1]);
        User me = signIn("13900000592");
        buyCoins("2");
        VideoPlayerActivity player = watch(room[1]);
        anchor.next("enterMsg");

        // The red-packet form that posts "sendRedPacket" is not in the tree; the room takes its event as the form would send it.
        EventBus.getDefault().post(new MessageEvent("sendRedPacket", "100"));
        JsonObject packet = anchor.next("refresh_redPacket").getAsJsonObject("data").getAsJsonObject("redPacket_info");
        // desc carries 0592, the end of the sender's phone 13900000592.
        assertEquals("用户0592的红包", packet.get("desc").getAsString());
        assertEquals(100, packet.get("share_amount").getAsInt());
        // 300 coins from buyCoins("2") less the 100 in the packet leaves 200.
        assertEquals(200, backend().balance(backend().users.get(me.getUser_id())));
        // mRedPacketInfoList is private, so it is read by reflection. waitFor allows for the
        // player getting the broadcast after the socket read.
        java.lang.reflect.Field kept = VideoPlayerActivity.class.getDeclaredField("mRedPacketInfoList");
        kept.setAccessible(true);
        List<?> packets = (List<?>) kept.get(player);
        assertTrue("the room keeps the packet", waitFor(() -> packets.size() == 1));
        assertEquals(packet.get("red_id").getAsString(), ((RefreshRedPacketMsg) packets.get(0)).getData().getRedPacket_info().getRed_id());
        anchor.close();

        // The password packet's word: CommandChoiceActivity is opened by nothing in the tree.
        CommandChoiceActivity words = open(CommandChoiceActivity.class);
        assertTrue("the first menu's words", waitFor(() -> withText(words, "恭喜发财") != null));
        // Switching to the 互动 menu must replace the first menu's words, hence the check that 恭喜发财
        // is gone.
        tapItem(withText(words, "互动"));
        assertTrue(waitFor(() -> withText(words, "主播最棒") != null && withText(words, "恭喜发财") == null));
        tapItem(withText(words, "主播最棒"));
        // Picking a word ends the chooser with result code 1221 and the word's DataBean under
        // commandContent.
        assertEquals(1221, shadowOf(words).getResultCode());
        assertEquals("主播最棒", ((CommandListBean.DataBean) shadowOf(words).getResultIntent().getSerializableExtra("commandContent")).getCommand());
        assertTrue(words.isFinishing());
    }
}
