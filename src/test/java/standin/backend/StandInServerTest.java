package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The stand-in backend's rules that the jobs rest on, over HTTP and the chat socket as the app speaks them. */
public class StandInServerTest {
    private final OkHttpClient http = new OkHttpClient();
    private String base;

    @Before
    public void start() throws Exception {
        // The returned base URL carries the chosen port and is prefixed to every path built in
        // post.
        base = StandInServer.start(0);
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    @Test
    public void registerCodeLoginFollowAndPasswordRoomEnter() throws Exception {
        // An init whose sign does not match answers code 1 instead of a token; appInit below
        // builds a valid sign.
        assertEquals(1, post("", "Common.appInit", "time", "1", "sign", "forged").get("code").getAsInt());
        String anchor = register("13900000001");
        String viewer = register("13900000002");
        // Both ids are read while each token is signed in; the viewer's is compared after re-login
        // to show it is the same account.
        String viewerId = post(viewer, "User.getUserInfo").getAsJsonObject("data").get("user_id").getAsString();
        String anchorId = post(anchor, "User.getUserInfo").getAsJsonObject("data").get("user_id").getAsString();

        post(viewer, "Account.logout");
        assertEquals(1003, post(viewer, "User.getUserInfo").get("code").getAsInt());
        post(viewer, "Common.sendSmsCode", "phone", "13900000002", "phone_code", "86", "scene", "login");
        // A second login-code request made straight after the first is refused with 1007.
        assertEquals(1007, post(viewer, "Common.sendSmsCode", "phone", "13900000002", "scene", "login").get("code").getAsInt());
        assertEquals(1, post(viewer, "Account.quickLogin", "phone", "13900000002", "code", "wrong").get("code").getAsInt());
        // Codes are keyed scene:phone_code:phone, so this reads the code sent by the request that
        // carried phone_code 86.
        String code = StandInServer.backend().smsCodes.get("login:86:13900000002");
        JsonObject login = post(viewer, "Account.quickLogin", "phone", "13900000002", "code", code, "phone_code", "86");
        assertEquals(viewerId, login.getAsJsonObject("data").get("user_id").getAsString());
        assertEquals("a code serves once", 1, post(viewer, "Account.quickLogin", "phone", "13900000002", "code", code).get("code").getAsInt());
        // A token from a new init stands for a second device. A password login there succeeds and
        // leaves the old viewer token answering 1002, so the rest of the test uses the new token.
        String otherDevice = appInit();
        assertEquals(0, post(otherDevice, "Account.login", "username", "13900000002", "password", "secret1").get("code").getAsInt());
        assertEquals("signed in elsewhere", 1002, post(viewer, "User.getUserInfo").get("code").getAsInt());
        viewer = otherDevice;

        // The first follow answers status 1 and one fan, lists the viewer as the anchor's fan and
        // gives the anchor one unread item; the same call repeated answers status 0.
        JsonObject follow = post(viewer, "Follow.follow", "user_id", anchorId).getAsJsonObject("data");
        assertEquals(1, follow.get("status").getAsInt());
        assertEquals("1", follow.get("fans_num_str").getAsString());
        assertEquals(viewerId, post(anchor, "Follow.fansList").getAsJsonArray("data").get(0).getAsJsonObject().get("user_id").getAsString());
        assertEquals(1, post(anchor, "Message.getUnreadTotal").getAsJsonObject("data").get("unread_total").getAsInt());
        assertEquals(0, post(viewer, "Follow.follow", "user_id", anchorId).getAsJsonObject("data").get("status").getAsInt());

        // Because this action contains "?", post sends it to api.php/api/public?s=Room.makeRoom.
        // Type 1 makes a password room whose password is type_val, so 654321 is refused and 123456
        // admits the viewer.
        String roomId = post(anchor, "api/public?s=Room.makeRoom", "title", "t", "type", "1", "type_val", "123456")
                .getAsJsonObject("data").getAsJsonObject("room").get("room_id").getAsString();
        assertEquals("1", post(viewer, "Room.verifyRoom", "room_id", roomId).getAsJsonObject("data").get("type").getAsString());
        assertEquals(1, post(viewer, "Room.enterRoom", "room_id", roomId, "password", "654321").get("code").getAsInt());
        JsonObject room = post(viewer, "Room.enterRoom", "room_id", roomId, "password", "123456").getAsJsonObject("data");
        assertEquals(anchorId, room.getAsJsonObject("anchor").get("user_id").getAsString());
        assertTrue(room.getAsJsonObject("room").get("chat_server").getAsString().startsWith("ws://"));

        // An unknown action answers 1, and an unknown token answers 1000, which is not the 1003 of
        // a logged-out one.
        assertEquals(1, post(viewer, "No.such").get("code").getAsInt());
        assertEquals(1000, post("forged-token", "User.getUserInfo").get("code").getAsInt());
    }

    @Test
    public void coinsComeOnlyFromPaidOrdersAndPayForGiftsAndGates() throws Exception {
        String anchor = register("13900000011");
        String fan = register("13900000012");
        // Type 2 makes a paid room priced at type_val, here 50; until it is paid, livepaa answers
        // 1005.
        String roomId = post(anchor, "api/public?s=Room.makeRoom", "type", "2", "type_val", "50")
                .getAsJsonObject("data").getAsJsonObject("room").get("room_id").getAsString();
        assertEquals("2", post(fan, "Room.verifyRoom", "room_id", roomId).getAsJsonObject("data").get("type").getAsString());
        assertEquals(1005, post(fan, "Room.livepaa", "room_id", roomId).get("code").getAsInt());

        // Recharge package id 2 creates an order, and unifiedorder only hands it to payment, so
        // the order stays unpaid.
        String order = post(fan, "Recharge.create", "id", "2").getAsJsonObject("data").get("order_no").getAsString();
        post(fan, "ThirdOrder.unifiedorder", "order_no", order, "pay_method", "alipay_app");
        assertEquals("an order handed to the payment SDK stays unpaid", 1005,
                post(fan, "Room.livepaa", "room_id", roomId).get("code").getAsInt());

        Backend b = StandInServer.backend();
        // Marking the order paid on the backend's list is the only way coins arrive here. After
        // that, livepaa succeeds and the room reads type 0 for this fan.
        b.orders.stream().filter(o -> o.no.equals(order)).forEach(o -> o.paid = true); // the test pays it
        assertEquals(0, post(fan, "Room.livepaa", "room_id", roomId).get("code").getAsInt());
        assertEquals("0", post(fan, "Room.verifyRoom", "room_id", roomId).getAsJsonObject("data").get("type").getAsString());
        assertEquals(0, post(fan, "Room.enterRoom", "room_id", roomId).get("code").getAsInt());
        JsonObject me = post(fan, "User.getUserInfo").getAsJsonObject("data");
        // The fan is left with 250 and the anchor holds 50 millet, the gate's price; with 250,
        // Vip.buy id 1 is refused with 1005.
        assertEquals("250", me.get("bean").getAsString());
        assertEquals(1005, post(fan, "Vip.buy", "id", "1").get("code").getAsInt());
        assertEquals("50", post(anchor, "User.getUserInfo").getAsJsonObject("data").get("millet").getAsString());
    }

    @Test
    public void chatFrameIsRelayedToTheOtherSocketOfTheRoom() throws Exception {
        String anchor = register("13900000021");
        String viewer = register("13900000022");
        JsonObject room = post(anchor, "api/public?s=Room.makeRoom", "title", "chat").getAsJsonObject("data").getAsJsonObject("room");
        String roomId = room.get("room_id").getAsString();
        String url = room.get("chat_server").getAsString() + ":" + room.get("chat_server_port").getAsString();
        // One socket for the anchor and one for the viewer, at chat_server plus ":" plus
        // chat_server_port; each queues every frame it receives.
        Socket a = new Socket(url), v = new Socket(url);
        // The anchor opens the room on its socket first, which is answered by a systemMsg, and
        // then receives the viewer's enterMsg.
        a.send(anchor, "Live", "create", "room_id", roomId);
        assertEquals("systemMsg", a.next("systemMsg").get("emit").getAsString());
        v.send(viewer, "Live", "enter", "room_id", roomId);
        assertEquals("进入了直播间", a.next("enterMsg").getAsJsonObject("data").get("content").getAsString());

        // A type 1 message reaches the anchor with a user_info whose id matches getUserInfo for
        // the viewer's token, the token carried in the frame's sign.
        v.send(viewer, "Live", "sendMsg", "room_id", roomId, "type", "1", "content", "你好主播");
        JsonObject chat = a.next("chatMsg").getAsJsonObject("data");
        assertEquals("你好主播", chat.get("content").getAsString());
        assertEquals(post(viewer, "User.getUserInfo").getAsJsonObject("data").get("user_id").getAsString(),
                chat.getAsJsonObject("user_info").get("user_id").getAsString());

        // Type 2 is a barrage; the viewer never recharged and gets a tipMsg with 1005 back on its
        // own socket.
        v.send(viewer, "Live", "sendMsg", "room_id", roomId, "type", "2", "content", "弹幕");
        assertEquals("a barrage costs coins", 1005, v.next("tipMsg").get("code").getAsInt());
        a.close();
        v.close();
    }

    /**
     * The sign is the SHA-1 of the backend's salt followed by meid, time, v and channel, using the
     * same meid1, android_1 and common values that post sends as form fields.
     */
    private String appInit() throws Exception {
        long time = System.currentTimeMillis();
        String sign = Backend.sha1(Backend.INIT_SIGN_SALT + "meid1" + time + "android_1" + "common");
        return post("", "Common.appInit", "time", String.valueOf(time), "sign", sign)
                .getAsJsonObject("data").get("access_token").getAsString();
    }

    /**
     * Registers the phone with a reg-scene code read from the backend and returns the init token,
     * which then answers getUserInfo for the new account.
     */
    private String register(String phone) throws Exception {
        String token = appInit();
        assertEquals(0, post(token, "Common.sendSmsCode", "phone", phone, "phone_code", "86", "scene", "reg").get("code").getAsInt());
        String code = StandInServer.backend().smsCodes.get("reg:86:" + phone);
        assertEquals(0, post(token, "Account.reg", "phone", phone, "code", code, "password", "secret1", "phone_code", "86")
                .get("code").getAsInt());
        return token;
    }

    /** A form post as BaseApiService makes it; "action" may carry its own path (api/public?s=…). */
    private JsonObject post(String token, String action, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("access_token", token).add("device_brand", "test")
                .add("v", "android_1").add("meid", "meid1").add("network_status", "wifi").add("os", "android_35")
                .add("channel", "common");
        // Fields come in name/value pairs; an unpaired last name is dropped.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // For example, "User.getUserInfo" becomes api.php?s=User.getUserInfo.
        String path = action.contains("?") ? "api.php/" + action : "api.php?s=" + action;
        try (okhttp3.Response r = http.newCall(new Request.Builder().url(base + path).post(form.build()).build()).execute()) {
            // Each reply must be one JSON object; any other reply fails the test with Gson's parse
            // exception.
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** A room socket speaking the app's hex frames. */
    private static final class Socket extends WebSocketClient {
        final BlockingQueue<JsonObject> frames = new LinkedBlockingQueue<>();

        Socket(String url) throws Exception {
            super(new URI(url));
            // Waits up to five seconds for the handshake and fails the test if it does not
            // complete.
            assertTrue(connectBlocking(5, TimeUnit.SECONDS));
        }

        void send(String token, String mod, String act, String... args) {
            Map<String, Object> frame = new LinkedHashMap<>();
            Map<String, String> a = new LinkedHashMap<>();
            for (int i = 0; i + 1 < args.length; i += 2) {
                a.put(args[i], args[i + 1]);
            }
            frame.put("mod", mod);
            frame.put("act", act);
            frame.put("api_v", "v2");
            frame.put("args", a);
            // The sender is identified by the token in sign; user_id is left empty.
            frame.put("sign", Backend.map("token", token, "user_id", ""));
            // The JSON frame is hex-encoded with ChatServer.hex, which onMessage undoes with
            // unhex.
            send(ChatServer.hex(Backend.GSON.toJson(frame)));
        }

        /** The next frame with this emit, skipping others. */
        JsonObject next(String emit) throws InterruptedException {
            // Waits up to five seconds for each frame and drops frames with other emits, so they
            // are lost to later calls. If five seconds pass with no frame, assertNotNull on null
            // fails the test with "no " and the emit.
            for (JsonObject f = frames.poll(5, TimeUnit.SECONDS); f != null; f = frames.poll(5, TimeUnit.SECONDS)) {
                if (emit.equals(f.get("emit").getAsString())) {
                    return f;
                }
            }
            assertNotNull("no " + emit, null);
            return null;
        }

        @Override
        public void onMessage(String hex) {
            // Runs on the client's own read thread; the blocking queue hands the frames to the
            // test thread.
            frames.add(JsonParser.parseString(ChatServer.unhex(hex)).getAsJsonObject());
        }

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
