/*
 * Keeps one chat WebSocket for the process and restores it when it drops. init creates a Handler
 * and the reconnect and heartbeat runnables, then calls onConnect, which opens the socket through
 * AsyncHttpClient and reposts the result to that Handler. On success the socket is stored, the
 * heartbeat starts and the string callback is installed; on failure control goes to reconnect,
 * which schedules onConnect after a growing delay. Frames are hex text both ways: jsonToString
 * encodes outgoing JSON, and incoming frames are decoded to UTF-8 before reaching the
 * MessageListener. The status, the socket and WebSocketUtils.chatSocket are shared by these paths,
 * and after disconnect a new init is needed before connecting again.
 */
package com.evvivex.tv.websocket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.utils.TLog;
import com.evvivex.tv.utils.WebSocketUtils;
import com.star.baselibrary.util.AppConfig;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WsManager {
    private final String TAG = getClass().getSimpleName();
    private MessageListener messageListener;
    private WsStatus mStatus;
    private Handler handler = null;
    private Runnable heartbeatTask;
    private WebSocket webSocket = null;
    private int reconnectCount = 0;//重连次数
    private long minInterval = 3000;//重连最小时间间隔
    private long maxInterval = 60000;//重连最大时间间隔
    /**
     * Tick period of heartbeatTask; a heart message goes out every 15 ticks, so about every 15
     * seconds while the socket is open.
     */
    private static final long HEARTBEAT_INTERVAL = 1000;
    /**
     * Zeroed only by cancelHeartbeat; heartbeatTask uses it both as the reconnect threshold and as
     * the send cadence.
     */
    private int heartbeatFailCount = 0;
    private static final int REQUEST_TIMEOUT = 10 * 1000;//请求超时时间
    private static final int CONNECT_TIMEOUT = 5 * 1000;//设置连接超时时间

    private static final int FRAME_QUEUE_SIZE = 5;
    /**
     * Runs onConnect; reconnect posts it with a delay and cancelConnect removes it.
     */
    private Runnable mReconnectTask;

    public WsStatus getStatus() {
        return mStatus;
    }

    public void setStatus(WsStatus status) {
        mStatus = status;
    }

    private WsManager() {
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that happen once.
     */
    private static class SingletonHolder {
        private static final WsManager instance = new WsManager();

    }

    public static WsManager getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * 初始化重连与心跳任务并开始连接
     *
     * @param messageListener 消息回调
     */
    public void init(final MessageListener messageListener) {
        this.messageListener = messageListener;
        // new Handler() binds to the calling thread's Looper, so heartbeat, reconnect and connect
        // results all run there; calling init on a thread without a Looper throws.
        handler = new Handler();
        mReconnectTask = new Runnable() {
            @Override
            public void run() {
                onConnect();
            }
        };
        heartbeatTask = new Runnable() {
            @Override
            public void run() {
                // This counts ticks since the last cancelHeartbeat, not failures. While the socket
                // is closed and no attempt is in progress, every tick after the third calls onConnect again.
                heartbeatFailCount++;
                TLog.error("进入心跳");
                if (webSocket == null || !webSocket.isOpen()) {
                    if(heartbeatFailCount > 3 && getStatus() != WsStatus.CONNECTING){
                        onConnect();
                    }
                } else {
                    System.out.println("onStringAvailable Timer:" + webSocket.isOpen());
                    if (heartbeatFailCount % 15 == 0) {
                        String sendData = jsonToString("Live", "heart", MyApplication.getInstance().getUserId_2(), null);
                        webSocket.send(sendData);
                    }

                }
                // Reposts itself only while a handler exists, so once disconnect nulls the handler
                // the loop ends.
                if (handler != null) {
                    //进行递归
                    handler.postDelayed(this, HEARTBEAT_INTERVAL);
                }
            }
        };
        // Connects at once; the heartbeat starts only after a connection succeeds.
        onConnect();
    }

    public interface MessageListener {
        void onMessage(String res);
    }


    /**
     * Decodes the remaining bytes as UTF-8 through a read-only view, leaving the caller's buffer
     * position unchanged; malformed input makes decode throw, and the literal "error" is returned.
     */
    public static String getString(ByteBuffer buffer) {
        try {
            Charset charset = null;
            CharsetDecoder decoder = null;
            CharBuffer charBuffer = null;
            charset = Charset.forName("UTF-8");
            decoder = charset.newDecoder();
            charBuffer = decoder.decode(buffer.asReadOnlyBuffer());
            return charBuffer.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "error";
        }
    }


    /**
     * Turns pairs of hex digits into bytes and decodes them as UTF-8, e.g. "48 69" loses its
     * space, becomes bytes 0x48 0x69 and then "Hi"; null or empty input gives null.
     */
    private String hexStringToString(String hexString) {
        // 判空
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        // 去空格
        hexString = hexString.replace(" ", "");
        int len = hexString.length();
        int index = 0;
        byte[] bytes = new byte[len / 2];

        // Needs two digits per step, so with odd length the last digit is skipped: "486" yields
        // only 0x48. A pair that fails to parse leaves its byte at 0.
        while (index + 1 < len) {
            try {
                String sub = hexString.substring(index, index + 2);
                bytes[index / 2] = (byte) (Integer.parseInt(sub, 16) & 0xff);
            } catch (Exception e) {
                e.printStackTrace();
            }
            index += 2;
        }
        String result = hexString;
        try {
            result = new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 字符串转换16进制
    private String strTo16(String s) {
        char[] uniqueVal = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        // 字符串进行转换
        byte[] bs = s.getBytes();
        for (int i = 0; i < bs.length; i++) {
            sb.append(uniqueVal[(bs[i] & 0xf0) >> 4]);
            sb.append(uniqueVal[bs[i] & 0x0f]);
        }
        return sb.toString().trim();
    }


    private void onConnect() {
        // Clears the shared reference, so other classes see no socket while this attempt runs.
        if (WebSocketUtils.chatSocket != null) {
            WebSocketUtils.chatSocket = null;
        }
        // CONNECTING keeps both heartbeatTask and reconnect from starting another attempt until
        // the callback settles the status.
        setStatus(WsStatus.CONNECTING);
        String chat_server_ip = AppConfig.chat_server;
        String chat_server_port = AppConfig.chat_server_port;
        AsyncHttpClient.getDefaultInstance().websocket( chat_server_ip+ ":" +chat_server_port, chat_server_port, (e, webSocket) -> {
            // The result is handled on the handler thread, where the heartbeat and reconnect tasks run.
            final Handler callbackHandler = handler;
            // After disconnect the handler is null, so a socket that opens late is closed at once
            // and not kept.
            if (callbackHandler == null) {
                if (webSocket != null) {
                    webSocket.close();
                }
                return;
            }
            callbackHandler.post(() -> {
            if (e != null) {
                e.printStackTrace();
                System.out.println("onDataAvailable: 聊天断开了");
                setStatus(WsStatus.CONNECT_FAIL);
                reconnect();
                return;
            }
            // Kept in both fields: reconnect checks this one, and WebSocketUtils.chatSocket
            // exposes it to other classes. A socket an earlier attempt left here is closed first.
            if (this.webSocket != null && this.webSocket != webSocket) {
                this.webSocket.setStringCallback(null);
                this.webSocket.close();
            }
            this.webSocket = webSocket;
            WebSocketUtils.chatSocket = webSocket;
            setStatus(WsStatus.CONNECT_SUCCESS);
            // A success returns the next reconnect delay to the 3-second minimum.
            reconnectCount = 0;
            startHeartbeat();//开始心跳
            // Set before the greeting: the replies to what the greeting sends arrive on the library's
            // thread, possibly before this runnable ends.
            webSocket.setStringCallback(s -> {
                // A null result, from an empty frame, is dropped before the listener.
                String string = hexStringToString(s);
                TLog.log("onStringAvailable string:===> " + string);
                if (string != null && messageListener != null) {
                    messageListener.onMessage(string);
                }
            });
            if (messageListener != null) {
                // The listener gets this locally built message on every successful connect, not
                // from the server.
                messageListener.onMessage("{\"type\":\"hi\",\"data\":{\"msg\":\"Please Send certification within 30 seconds ~\"}}");
            }
            });
        });
        }



    /**
     * 断连后再重连
     */
    public void reconnect() {
        //网络连接
        if (!isNetConnect()) {
            // With no network, the count resets and nothing is scheduled here.
            reconnectCount = 0;
            TLog.log("重连失败网络不可用");
            return;
        }
        if (WebSocketUtils.chatSocket != null) {
            WebSocketUtils.chatSocket = null;
        }
        // Schedules only when there is no open socket, no attempt is in progress and the handler
        // is set. The failure path in onConnect sets CONNECT_FAIL first, so this check passes.
        if ((webSocket == null || !webSocket.isOpen()) && getStatus() != WsStatus.CONNECTING && handler != null) {
            reconnectCount++;
            // Marked CONNECTING during the delay, so further reconnect calls and the heartbeat
            // check see an attempt in progress.
            setStatus(WsStatus.CONNECTING);
            cancelHeartbeat();
            // Delay is 3 s for attempts 1 to 3, then 3 s times (count - 2): attempt 5 waits 3000 *
            // 3 = 9000 ms, and the 60 s cap is first hit at attempt 22.
            long intervalTime = minInterval;
            if (reconnectCount > 3) {
                intervalTime = minInterval * (reconnectCount - 2);
                if (intervalTime > maxInterval) { //1 * 60 * 1000
                    intervalTime = maxInterval;
                }
            }
            TLog.log("准备开始" + "第" + reconnectCount + "次重连"+",重连间隔 -- url:");
            // Attempts 1 to 9 are posted with the computed delay; at 10 or more only the branch
            // below runs, which posts just when mReconnectTask is null.
            if (mReconnectTask != null && handler != null && reconnectCount < 10) {
                handler.postDelayed(mReconnectTask, intervalTime);
            } else {
                if (mReconnectTask == null) {
                    mReconnectTask = new Runnable() {
                        @Override
                        public void run() {
                            onConnect();
                        }
                    };
                    handler.postDelayed(mReconnectTask, intervalTime);
                }
                TLog.log("准备开始第%d次重连,重连间隔mReconnectTask == null");
            }
        }
    }
    /**
     * 取消重连
     */
    public void cancelConnect() {
        // Status is left as it is; only the count and the pending task are cleared.
        reconnectCount = 0;
        if (handler != null) {
            handler.removeCallbacks(mReconnectTask);
        }
    }


    /**
     * Besides what the first comment states, heartbeat and reconnect are stopped before the socket
     * closes, so neither can reopen it.
     */
    public void disconnect() {
        // Does nothing if init() was never called or it was already disconnected. Reconnects run
        // even before the first socket opens, so they are stopped here too.
        if (webSocket != null || handler != null) {
            cancelHeartbeat();//停止心跳机制
            //重连次数重置为0
            cancelConnect();
            if (webSocket != null) {
                webSocket.close();
            }
            if (handler != null) {
                // Removing every posted runnable, then nulling the handler, stops heartbeatTask
                // from reposting and makes late connect callbacks close their sockets.
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if (mReconnectTask != null) {
                mReconnectTask = null;
            }
            webSocket = null;
            TLog.error("===================================================webSocket>关闭成功");
        }
    }

    /**
     * 开启心跳机制
     */
    private void startHeartbeat() {
        TLog.error("开始心跳");
        if (handler != null) {
            // Removing first keeps a single heartbeat loop after repeated successes.
            handler.removeCallbacks(heartbeatTask);
            handler.postDelayed(heartbeatTask, HEARTBEAT_INTERVAL);
        } else {
            TLog.error("启动心跳失败");
        }
    }

    private void cancelHeartbeat() {
        heartbeatFailCount = 0;
        if (handler != null) {
            handler.removeCallbacks(heartbeatTask);
        }
    }

    /**
     * 检测网络是否可用
     *
     * @return 网络已连接时为 true
     */
    private boolean isNetConnect() {
        // True only when the active network both reports isConnected and is in the CONNECTED
        // state.
        ConnectivityManager connectivity = (ConnectivityManager) MyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Builds an object with "mod", "act", an optional "args" object copied from the map, and
     * "sign" holding the access token and user_id, then hex-encodes its JSON text. The heartbeat
     * passes null args, so no "args" key appears.
     */
    private String jsonToString(String mod, String act, String user_id, Map<String, String> args) {
        JSONObject jsonObjectRoot = new JSONObject();
        JSONObject jsonObjectTem = new JSONObject();
        JSONObject jsonObjectSon = new JSONObject();
        try {
            jsonObjectRoot.put("mod", mod);
            jsonObjectRoot.put("act", act);
            if (args != null) {
                for (Map.Entry<String, String> entry : args.entrySet()) {
                    jsonObjectTem.put(entry.getKey(), entry.getValue());
                }
                jsonObjectRoot.put("args", jsonObjectTem);
            }
            jsonObjectSon.put("token", MyApplication.getInstance().getAccessToken());
            jsonObjectSon.put("user_id", user_id);
            jsonObjectRoot.put("sign", jsonObjectSon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String sendData = strTo16(jsonObjectRoot.toString());
        return sendData;
    }


}
