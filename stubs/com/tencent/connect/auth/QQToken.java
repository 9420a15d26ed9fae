/*
 * Stand-in for QQ Connect's QQToken (the QQ Connect SDK is not served): the app id, access token and
 * openid of a session.
 */
package com.tencent.connect.auth;

public class QQToken {

    private final String appId;
    private String accessToken;
    private String openId;
    private long expiresAt;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    /** expiresIn is in seconds from now. */
    public void setAccessToken(String token, String expiresIn) {
        accessToken = token;
        long seconds;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        expiresAt = System.currentTimeMillis() + seconds * 1000;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isSessionValid() {
        return accessToken != null && !accessToken.isEmpty() && openId != null && !openId.isEmpty()
                && System.currentTimeMillis() < expiresAt;
    }
}
