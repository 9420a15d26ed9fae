/*
 * Stand-in for NetEase NIM's AuthService (com.netease.nimlib:basesdk). There is no IM server here: login
 * accepts any account with a token and answers on the main thread; logout forgets it.
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {

    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
