/*
 * Checks that the notification, video and live settings screens take their switches from the
 * signed-in account and send every change to the server. Before opening them, three switches are
 * flipped on the server and the user is fetched and saved again, so each screen must show the
 * server's values rather than defaults. After each tap, the new value is read from the backend
 * user's info map, which the test holds directly, so changes show up without fetching again.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.MySetActivity;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.Map;

/** Notification, video and live preferences, kept on the server. */
public class PreferencesTest extends JobTest {

    @Test
    public void switchesShowTheAccountsSettingsAndChangeThemOnTheServer() throws Exception {
        User me = signIn("13800000001");
        String token = MyApplication.getInstance().getAccessToken();
        // at_push and autoplay_switch start off and rank_stealth on, each the opposite of what a
        // later tap sets.
        post(token, "User.switchStatus", "at_push", "0", "autoplay_switch", "0", "rank_stealth", "1");
        // The saved user is what the settings screens read their starting states from.
        MyApplication.getInstance().saveUserInfo(new Gson().fromJson(post(token, "User.getUserInfo").get("data"), User.class));
        // saved is the backend's own map, so the waits below see each update as it lands.
        Map<String, Object> saved = backend().users.get(me.getUser_id()).info;
        MySetActivity set = open(MySetActivity.class);

        tap(set, R.id.rv_notify_manager);
        Activity notify = follow(nextScreen(set));
        assertTrue("likes are pushed", notify.findViewById(R.id.tb_list_invisible).isSelected());
        tap(notify, R.id.atpush_togglebtn);
        assertTrue(waitFor(() -> "1".equals(MyApplication.getInstance().getProperty("at_push"))));
        assertEquals(1, saved.get("at_push"));
        // Turning one switch on sends all switches: like_push was never tapped, yet the server
        // holds it as 1.
        assertEquals("the other switches are sent as they were", 1, saved.get("like_push"));
        tap(notify, R.id.tb_list_invisible);
        // One tap on a selected switch sends 0.
        assertTrue("one tap turns a switch off", waitFor(() -> Integer.valueOf(0).equals(saved.get("like_push"))));

        tap(set, R.id.rn_video_manager);
        Activity video = follow(nextScreen(set));
        assertTrue(video.findViewById(R.id.allow_video_toggle).isSelected());
        tap(video, R.id.wifi_auto_open_toggle);
        // Only autoplay_switch is tapped, and download_switch is still sent as 1.
        assertTrue(waitFor(() -> Integer.valueOf(1).equals(saved.get("autoplay_switch"))));
        assertEquals(1, saved.get("download_switch"));
        tap(video, R.id.allow_video_toggle);
        assertTrue(waitFor(() -> Integer.valueOf(0).equals(saved.get("download_switch"))));

        tap(set, R.id.rv_manage_menu);
        Activity live = follow(nextScreen(set));
        tap(live, R.id.tb_list_invisible);
        assertTrue(waitFor(() -> Integer.valueOf(0).equals(saved.get("rank_stealth"))));
        tap(live, R.id.rv_liveList);
        // The list-mode choice is a ListView row in a dialog; clicking position 1 picks 列表, and
        // the local switchmode property then reads LINEARLAYOUT.
        android.view.View item = row(withText(latestDialog().getWindow().getDecorView(), "列表"));
        ((android.widget.ListView) item.getParent()).performItemClick(item, 1, 1);
        assertEquals("列表", ((TextView) live.findViewById(R.id.text_liveType)).getText().toString());
        assertEquals("LINEARLAYOUT", MyApplication.getInstance().getProperty("switchmode"));
    }
}
