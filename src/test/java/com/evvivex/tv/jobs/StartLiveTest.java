/*
 * Signs in, opens tab 1 of the main screen and moves on to the prepare screen. There it sets a
 * title and a password room and starts the broadcast. It then checks the backend room's title,
 * type, password and coordinates, and that the anchor screen shows the catalogue's room notice. A
 * second test taps the resolution button and checks that the choice is stored. The device location
 * comes from the system property stub.location, which the first test sets and the @After method
 * clears.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.ReadyStartLiveActivity;
import com.evvivex.tv.ui.activity.StartLiveActivity;
import com.star.baselibrary.util.AppConfig;

import org.junit.After;
import org.junit.Test;

import standin.backend.Backend;

/** Prepare and start a live broadcast: title, room type, start → the room is made and the anchor screen opens. */
public class StartLiveTest extends JobTest {

    @After
    public void forgetTheFix() {
        // This runs after every test, failing ones included, so the location property never
        // carries over into a later test.
        System.clearProperty("stub.location");
    }

    @Test
    public void anchorSetsTitleAndPasswordAndGoesLive() throws Exception {
        // The property holds "latitude,longitude"; the lat and lng assertions below expect exactly
        // these values.
        System.setProperty("stub.location", "30.5728,104.0668");
        User me = signIn("13900006001");
        Activity main = open(MainActivity.class);
        // Tab 1 of the tab host holds the ib_live_msg button tapped next.
        tap(((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(1));
        tap(main, R.id.ib_live_msg);
        Intent next = nextScreen(main);
        assertEquals(ReadyStartLiveActivity.class.getName(), next.getComponent().getClassName());
        Activity ready = follow(next);

        ((EditText) ready.findViewById(R.id.et_start_live_title)).setText("今晚唱歌");
        // Choosing the password room type pops up a dialog that takes the password.
        tap(ready, R.id.rb_live_password);
        android.app.Dialog input = latestDialog();
        ((EditText) input.findViewById(R.id.edit_hollow)).setText("123456");
        // Lets the main looper handle the entered text before the start tap.
        idle(100);
        tap(ready, R.id.btn_start_live);
        // Starting asks for confirmation in a further dialog, and 立即开播 confirms it.
        tap(withText(latestDialog().getWindow().getDecorView(), "立即开播"));
        next = nextScreen(ready);
        assertEquals(StartLiveActivity.class.getName(), next.getComponent().getClassName());
        // The room is found as the live one owned by this anchor, since the test never learns its
        // id.
        Backend.Room room = backend().rooms.values().stream().filter(r -> r.live && r.anchorId.equals(me.getUser_id())).findFirst().orElse(null);
        assertNotNull(room);
        assertEquals("今晚唱歌", room.title);
        // Type "1" is the password room, and the password itself is kept in typeVal.
        assertEquals("password room", "1", room.type);
        assertEquals("123456", room.typeVal);
        // the room is where the device's fix says, to the last digit
        assertEquals(30.5728, room.lat, 0);
        assertEquals(104.0668, room.lng, 0);
        // RecordService is registered so the anchor screen's bind to it is answered.
        serveBinds(com.evvivex.tv.service.RecordService.class);
        Activity live = follow(next);
        String notice = backend().catalogue.getAsJsonObject("settings").get("room_notice").getAsString();
        // The notice comes through the chat connection, so the test waits for it. Joining every
        // text with "|" lets one contains check search all the views.
        assertTrue("on air: the chat server's notice shows", waitFor(() -> String.join("|", texts(live)).contains(notice)));
    }

    /** The resolution button offers 标清/高清/超清; a tap on one switches to it and keeps the choice. */
    @Test
    public void resolutionButtonSwitchesTheResolution() throws Exception {
        signIn("13900006002");
        Activity ready = open(ReadyStartLiveActivity.class);
        tap(ready, R.id.iv_resolution);
        View bubble = latestDialog().getWindow().getDecorView();
        assertNotNull(withText(bubble, "标清"));
        // The tap goes to the parent of the 超清 label, the row that carries the option.
        tap((View) withText(bubble, "超清").getParent());
        assertEquals("超清模式", latestToast());
        // 超清 is stored under sharpness as "2".
        assertEquals("2", AppConfig.getAppConfig().get(ready, "sharpness"));
    }
}
