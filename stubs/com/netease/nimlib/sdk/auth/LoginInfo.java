/*
 * Stand-in for NetEase NIM's LoginInfo (com.netease.nimlib:basesdk; the served SDK needs NetEase's servers
 * and Android native libraries).
 */
package com.netease.nimlib.sdk.auth;

public class LoginInfo {

    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
