/*
 * Plain bean of three Strings, avatar, code and text, each with a getter and setter.
 */
package com.evvivex.tv.entity.response;

public class SloganResponse {
    private String avatar;
    /**
     * Held as text, so a numeric code must be parsed by the caller before any comparison as a
     * number.
     */
    private String code;
    private String text;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
