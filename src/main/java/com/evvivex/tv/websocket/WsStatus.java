/*
 * Connection states; WsManager moves between CONNECTING, CONNECT_SUCCESS and CONNECT_FAIL.
 */
package com.evvivex.tv.websocket;

public enum WsStatus {
    /**
     * 认证成功
     */
    AUTH_SUCCESS,
    /**
     * 连接成功
     */
    CONNECT_SUCCESS,
    /**
     * 连接失败
     */
    CONNECT_FAIL,
    /**
     * 连接中
     */
    CONNECTING,
}
