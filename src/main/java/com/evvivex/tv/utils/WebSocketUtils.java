package com.evvivex.tv.utils;

import com.koushikdutta.async.http.WebSocket;

/**
 * The live-room chat socket, shared by WsManager (which opens it) and the screens that send on it.
 */
public class WebSocketUtils {

    public static WebSocket chatSocket;

    private WebSocketUtils() {
    }
}
