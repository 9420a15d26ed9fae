/*
 * Shared base for anchor-side tests. `goLive` signs in and takes the ready screen into the on-air
 * screen, keeping the controller so `leaveAir` can tear it down after each test. `room` finds the
 * anchor's live room on the server and must come after `goLive`. `viewer` and `rivalOnAir` open
 * extra accounts on raw room sockets. `Socket` speaks the app's frame format: JSON turned into
 * uppercase hex text, sent and received over a WebSocket. Incoming frames are queued on the
 * socket's thread and read on the test thread through `next`.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.service.RecordService;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.ReadyStartLiveActivity;
import com.evvivex.tv.ui.activity.StartLiveActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.client.WebSocketClient;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.backend.Backend;

/** The anchor-side jobs' common start: an account on air in StartLiveActivity, and other users' room sockets. */
public abstract class AnchorJobTest extends JobTest {
    /**
     * Set by `goLive`; `room` matches rooms against this user's id.
     */
    protected User anchor;
    /**
     * Null until `goLive` runs, which is why `leaveAir` checks for null.
     */
    private ActivityController<StartLiveActivity> onAir;

    /** The anchor screen is closed after each test, so that it hears no later test's events. */
    @After
    public void leaveAir() {
        // Skips tests that never went on air and screens already destroyed; otherwise it runs
        // pause, stop, destroy in lifecycle order.
        if (onAir != null && !onAir.get().isDestroyed()) {
            onAir.pause().stop().destroy();
        }
    }

    /** Signs in, starts a broadcast from the ready screen and waits until the room's socket is joined. */
    protected StartLiveActivity goLive(String phone) throws Exception {
        anchor = signIn(phone);
        ReadyStartLiveActivity ready = open(ReadyStartLiveActivity.class);
        ((EditText) ready.findViewById(R.id.et_start_live_title)).setText("测试直播");
        tap(ready, R.id.btn_start_live);
        // The start button only shows a confirmation dialog, and the live screen is launched from
        // its 立即开播 button.
        tap(withText(latestDialog().getWindow().getDecorView(), "立即开播"));
        Intent next = nextScreen(ready);
        assertEquals(StartLiveActivity.class.getName(), next.getComponent().getClassName());
        // The recording service is registered for binding before the on-air activity is built,
        // since `setup` below runs that activity's whole start-up at once.
        serveBinds(RecordService.class);
        // The activity is built from the ready screen's own intent so it gets the same extras, and
        // the controller is kept for teardown.
        onAir = Robolectric.buildActivity(StartLiveActivity.class, next).setup();
        StartLiveActivity live = onAir.get();
        // Going on air is not done until the activity's own connection flag shows that the room
        // socket has joined; the short idle afterwards lets pending main-thread work run.
        assertTrue("socket joined", waitFor(() -> live.mConnectionState));
        idle(300);
        return live;
    }

    /**
     * Picks the first live room whose anchorId is the signed-in anchor's id, or null when there is
     * none. The callers dereference the result, so they need `goLive` first.
     */
    protected Backend.Room room() {
        return backend().rooms.values().stream().filter(r -> r.live && r.anchorId.equals(anchor.getUser_id()))
                .findFirst().orElse(null);
    }

    /** Another user, registered, in the anchor's room over its own socket. */
    protected Socket viewer(String phone) throws Exception {
        String token = register(phone);
        // The socket port comes from the room block of the enterRoom reply, and the host is the
        // local loopback address.
        Socket s = new Socket(token, "ws://127.0.0.1:" + post(token, "Room.enterRoom", "room_id", room().id)
                .getAsJsonObject("data").getAsJsonObject("room").get("chat_server_port").getAsString());
        // Joining takes a separate "enter" frame after connecting; the systemMsg that follows is
        // waited for but not checked, so a silent server only costs the five-second wait.
        s.send("Live", "enter", "room_id", room().id);
        s.next("systemMsg");
        return s;
    }

    /** Another anchor, on air in a room of its own over its own socket; returns its socket. */
    protected Socket rivalOnAir(String phone) throws Exception {
        String token = register(phone);
        // The rival creates its own room and then sends "create" instead of "enter" on that room's
        // socket, which puts it on air there.
        JsonObject room = post(token, "api/public?s=Room.makeRoom", "title", "对手的直播间").getAsJsonObject("data").getAsJsonObject("room");
        Socket s = new Socket(token, "ws://127.0.0.1:" + room.get("chat_server_port").getAsString());
        s.send("Live", "create", "room_id", room.get("room_id").getAsString());
        s.next("systemMsg");
        return s;
    }

    /** A file the stand-in server serves as {base}files/NAME. */
    protected static void serverFile(String name, byte[] content) throws java.io.IOException {
        // Files go into the temp directory's qiniu-uploads folder, which is created if missing; a
        // file of the same name is overwritten.
        java.io.File dir = new java.io.File(System.getProperty("java.io.tmpdir"), "qiniu-uploads");
        dir.mkdirs();
        java.nio.file.Files.write(new java.io.File(dir, name).toPath(), content);
    }

    protected String userId(String token) throws Exception {
        // Resolves the user id behind any token through that token's own user-info call.
        return post(token, "User.getUserInfo").getAsJsonObject("data").get("user_id").getAsString();
    }

    /** A room socket speaking the app's hex frames. */
    protected static final class Socket extends WebSocketClient {
        /**
         * Filled by `onMessage` on the client's thread and drained by `next` on the test thread;
         * the blocking queue hands frames across.
         */
        final BlockingQueue<JsonObject> frames = new LinkedBlockingQueue<>();
        final String token;

        Socket(String token, String url) throws Exception {
            super(new URI(url));
            this.token = token;
            // The constructor blocks for up to five seconds until the socket opens and fails the
            // test if it does not.
            assertTrue(connectBlocking(5, TimeUnit.SECONDS));
        }

        void send(String mod, String act, String... args) {
            Map<String, String> a = new LinkedHashMap<>();
            // `args` are key, value pairs. A trailing key with no value is dropped because the
            // loop needs i + 1 < length, so ("room_id", "7", "x") gives {room_id: 7}.
            for (int i = 0; i + 1 < args.length; i += 2) {
                a.put(args[i], args[i + 1]);
            }
            // Linked maps keep the frame's keys in the order mod, act, api_v, args, sign, and the
            // token travels inside sign.
            Map<String, Object> frame = new LinkedHashMap<>();
            frame.put("mod", mod);
            frame.put("act", act);
            frame.put("api_v", "v2");
            frame.put("args", a);
            Map<String, String> sign = new LinkedHashMap<>();
            sign.put("token", token);
            frame.put("sign", sign);
            // Each UTF-8 byte of the JSON becomes two uppercase hex digits, so "{" (0x7B) is sent
            // as "7B".
            StringBuilder hex = new StringBuilder();
            for (byte x : new Gson().toJson(frame).getBytes(StandardCharsets.UTF_8)) {
                hex.append(String.format("%02X", x & 0xff));
            }
            send(hex.toString());
        }

        /** The next frame with this emit, skipping others (null after 5 s without one). */
        JsonObject next(String emit) throws InterruptedException {
            // Frames with other emits are taken off the queue and lost, not put back. Each poll
            // waits up to five seconds, so a steady stream of other frames can stretch the total
            // wait beyond that.
            for (JsonObject f = frames.poll(5, TimeUnit.SECONDS); f != null; f = frames.poll(5, TimeUnit.SECONDS)) {
                if (emit.equals(f.get("emit").getAsString())) {
                    return f;
                }
            }
            return null;
        }

        @Override
        public void onMessage(String hex) {
            // Reverses `send`: every two hex digits become one byte, so "7B7D" decodes to "{}"; a
            // stray last digit is ignored by the halving.
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            frames.add(JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject());
        }

        /**
         * These callbacks do nothing, so an error or close shows up only as `next` timing out with
         * null.
         */
        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception e) {
        }
    }
}
