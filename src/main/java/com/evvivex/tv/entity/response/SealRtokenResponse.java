/*
 * Plain bean pairing a token string with a user_id string, each with a getter and setter. Neither
 * value is validated here.
 */
package com.evvivex.tv.entity.response;

public class SealRtokenResponse {
    private String token;
    private String user_id;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
