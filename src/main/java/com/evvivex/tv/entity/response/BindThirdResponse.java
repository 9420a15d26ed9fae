/*
 * Holds an id and two binding values, bind_qq and bind_weixin, all as strings with plain getters
 * and setters; nothing here interprets what a value means.
 */
package com.evvivex.tv.entity.response;

public class BindThirdResponse {

    private String id;
    private String bind_qq;
    private String bind_weixin;

    public String getBind_weixin() {
        return bind_weixin;
    }

    public void setBind_weixin(String bind_weixin) {
        this.bind_weixin = bind_weixin;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBind_qq() {
        return bind_qq;
    }

    public void setBind_qq(String bind_qq) {
        this.bind_qq = bind_qq;
    }
}
