/*
 * Puts a reward on a video of the signed-in user into the backend: a named fan pays for coins and
 * gives gift 2 with a message. It then opens the reward list, checks the row shows the fan and the
 * message, and replies to it. The reply must show in the row, be stored on the reward message,
 * hide the reply button and still be there when the list is opened again.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.MsgRewardActivity;

import org.junit.Test;

import standin.backend.Backend;

/** A message list: the rewards my video got, with a reply to one of them. */
public class MessageListsTest extends JobTest {

    @Test
    public void rewardListShowsTheGiftAndItsMessageAndTakesAReply() throws Exception {
        String fan = register("13800000002");
        // The fan's nickname is what the reward row is expected to show.
        post(fan, "User.saveInfo", "nickname", "打赏粉丝");
        User me = signIn("13800000001");
        // The video is put straight into the backend's table, owned by the signed-in user, with id
        // "900" used by the reward below.
        Backend.Video video = new Backend.Video();
        video.id = "900";
        video.userId = me.getUser_id();
        video.describe = "";
        video.videoUrl = video.coverUrl = base + "files/v.mp4";
        backend().videos.put(video.id, video);
        // An order for recharge item 1, marked paid directly, so the fan has coins to give the
        // gift with.
        String order = post(fan, "Recharge.create", "id", "1").getAsJsonObject("data").get("order_no").getAsString();
        backend().orders.stream().filter(o -> o.no.equals(order)).forEach(o -> o.paid = true);
        // Code 0 means the backend accepted the reward.
        assertEquals(0, post(fan, "Video.giveReward", "video_id", "900", "gift_id", "2", "message", "加油").get("code").getAsInt());

        MsgRewardActivity rewards = open(MsgRewardActivity.class);
        RecyclerView list = rewards.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> list.getChildCount() == 1));
        View row = list.getChildAt(0);
        assertNotNull(withText(row, "打赏粉丝"));
        assertNotNull(withText(row, "加油"));
        // The row's reply button opens the page's input; the text is then typed into it and sent.
        tap(row.findViewById(R.id.btn_reply));
        ((EditText) rewards.findViewById(R.id.edit_text_content)).setText("谢谢支持");
        tap(rewards, R.id.text_reply_btn);
        assertTrue(waitFor(() -> withText(list, "谢谢支持") != null));
        // The reply is stored on the backend's message of type "reward".
        assertEquals("谢谢支持", backend().messages.stream().filter(m -> "reward".equals(m.catType)).findFirst().get().reply);
        // Once replied, the row hides its reply button.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.btn_reply).getVisibility());

        // A second screen instance reloads from the backend, so the reply and the hidden button
        // must come from stored data.
        RecyclerView again = open(MsgRewardActivity.class).findViewById(R.id.recyclerView);
        assertTrue("the reply stays when the list is read again", waitFor(() -> withText(again, "谢谢支持") != null));
        assertEquals(View.GONE, again.getChildAt(0).findViewById(R.id.btn_reply).getVisibility());
    }
}
