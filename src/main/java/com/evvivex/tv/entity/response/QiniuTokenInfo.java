/*
 * Holds a token together with a key, a url and a mimeLimit String; all four are plain Strings that
 * stay null until set, and nothing here checks or combines them.
 */
package com.evvivex.tv.entity.response;

public class QiniuTokenInfo {
    private String key;
    private String mimeLimit;
    private String token;
    private String url;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMimeLimit() {
        return mimeLimit;
    }

    public void setMimeLimit(String mimeLimit) {
        this.mimeLimit = mimeLimit;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
