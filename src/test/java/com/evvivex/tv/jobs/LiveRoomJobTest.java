package com.evvivex.tv.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evvivex.tv.R;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.GuideActivity;
import com.evvivex.tv.ui.activity.SplashActivity;
import com.google.gson.JsonObject;

/** Helpers of the viewer-side live jobs: a room made by another account, the app started to its main screen. */
public abstract class LiveRoomJobTest extends JobTest {

    /** Starts the app from its launcher to the main screen (consent and guide on the way, as a first launch asks). */
    protected static Activity launchToMain() throws Exception {
        Activity splash = open(SplashActivity.class);
        if (waitFor(() -> latestDialog() != null && latestDialog().isShowing())) {
            tap(withText(latestDialog().getWindow().getDecorView(), "确定"));
        }
        Intent next = nextScreen(splash);
        if (GuideActivity.class.getName().equals(next.getComponent().getClassName())) {
            GuideActivity guide = (GuideActivity) follow(next);
            ((android.support.v4.view.ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2, false);
            tap(guide, R.id.btn_enter);
            next = nextScreen(guide);
        }
        return follow(next);
    }

    /** The room of the last makeRoom, as Room.makeRoom answered it. */
    protected JsonObject madeRoom;

    /** Another account (registered on the backend) goes live; returns {token, room id}. */
    protected String[] makeRoom(String phone, String... fields) throws Exception {
        String token = register(phone);
        String[] all = new String[fields.length + 2];
        all[0] = "title";
        all[1] = "主播" + phone.substring(phone.length() - 2) + "的直播";
        System.arraycopy(fields, 0, all, 2, fields.length);
        JsonObject reply = post(token, "api/public?s=Room.makeRoom", all);
        if (reply.get("code").getAsInt() != 0) throw new AssertionError(reply.toString());
        madeRoom = reply.getAsJsonObject("data").getAsJsonObject("room");
        return new String[]{token, madeRoom.get("room_id").getAsString()};
    }

    /** Follows a room's jump as a tap on it in a live list does (JsToJumpUtil); returns the entry screen it opens. */
    protected static Activity openRoomJump(String roomId) throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        com.evvivex.tv.agentWebFile.JsToJumpUtil.getInstance().JsTo("ck://app/enter_room?room_id=" + roomId + "&from=list", app, "", false);
        Activity entry = follow(org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
        idle(500);
        return entry;
    }

    /** Enters an open room from its jump (no gate) and returns the player, its stream there to be played. */
    protected static com.evvivex.tv.ui.activity.VideoPlayerActivity watch(String roomId) throws Exception {
        return watch(nextScreen(openRoomJump(roomId)));
    }

    /** Opens the player that the entry screen started, its stream there to be played. */
    protected static com.evvivex.tv.ui.activity.VideoPlayerActivity watch(Intent next) throws Exception {
        com.evvivex.tv.entity.response.bean.EnterRoomBean room = next.getParcelableExtra("enterRoom");
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(room.getRoom().getPull()),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(600000, 0));
        serveBinds(com.evvivex.tv.service.RecordService.class);
        return (com.evvivex.tv.ui.activity.VideoPlayerActivity) follow(next);
    }

    /** The signed-in user buys a recharge item; the test marks the order paid (nothing here pays one). */
    protected void buyCoins(String rechargeId) throws Exception {
        String no = post(com.evvivex.tv.application.MyApplication.getInstance().getAccessToken(), "Recharge.create", "id", rechargeId)
                .getAsJsonObject("data").get("order_no").getAsString();
        backend().orders.stream().filter(o -> o.no.equals(no)).forEach(o -> o.paid = true);
    }

    /** Taps the item of a grid or list (an AdapterView) that shows this view. */
    protected static void tapCell(View inItem) {
        View cell = row(inItem);
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) cell.getParent();
        int position = list.getPositionForView(cell);
        list.performItemClick(cell, position, list.getItemIdAtPosition(position));
        idle(200);
    }

    /** The first visible text view whose text holds this part, or null. */
    protected static View containing(android.app.Activity activity, String part) {
        return containing(activity.getWindow().getDecorView(), part);
    }

    protected static View containing(View v, String part) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(part)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = containing(((android.view.ViewGroup) v).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a list row or card: the nearest view around this one that reacts to a tap. */
    protected static void tapItem(View view) {
        if (view == null) throw new AssertionError("nothing to tap");
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        tap(view);
    }

    /** The page (a fragment's view) a pager shows now; the others stay laid out beside it. */
    protected static View shownPage(android.support.v4.view.ViewPager pager) {
        Object page = pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return ((android.support.v4.app.Fragment) page).getView();
    }

    /** A room socket of another account (the anchor, say), speaking the chat server's hex-encoded JSON frames. */
    protected static final class RoomSocket extends org.java_websocket.client.WebSocketClient {
        final java.util.concurrent.BlockingQueue<JsonObject> frames = new java.util.concurrent.LinkedBlockingQueue<>();
        private final String token;

        /** Connects to the room's chat server (from a Room.enterRoom/makeRoom reply's room) as the token's account. */
        RoomSocket(JsonObject room, String token) throws Exception {
            super(new java.net.URI(room.get("chat_server").getAsString() + ":" + room.get("chat_server_port").getAsString()));
            this.token = token;
            if (!connectBlocking(5, java.util.concurrent.TimeUnit.SECONDS)) throw new AssertionError("chat server");
        }

        void send(String mod, String act, String... args) {
            JsonObject a = new JsonObject(), sign = new JsonObject(), frame = new JsonObject();
            for (int i = 0; i + 1 < args.length; i += 2) a.addProperty(args[i], args[i + 1]);
            sign.addProperty("token", token);
            frame.addProperty("mod", mod);
            frame.addProperty("act", act);
            frame.addProperty("api_v", "v2");
            frame.add("args", a);
            frame.add("sign", sign);
            StringBuilder hex = new StringBuilder();
            for (byte b : frame.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)) hex.append(String.format("%02X", b & 0xff));
            send(hex.toString());
        }

        /** The next frame with this emit (others skipped), waiting while the app's main looper runs; null if none came. */
        JsonObject next(String emit) {
            JsonObject[] found = new JsonObject[1];
            waitFor(() -> {
                for (JsonObject f; (f = frames.poll()) != null; ) {
                    if (f.has("emit") && emit.equals(f.get("emit").getAsString())) {
                        found[0] = f;
                        return true;
                    }
                }
                return false;
            });
            return found[0];
        }

        @Override
        public void onMessage(String hex) {
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            frames.add(com.google.gson.JsonParser.parseString(new String(bytes, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject());
        }

        @Override
        public void onOpen(org.java_websocket.handshake.ServerHandshake handshake) {
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception e) {
        }
    }
}
