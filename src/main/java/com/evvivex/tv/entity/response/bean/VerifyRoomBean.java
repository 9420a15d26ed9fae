/*
 * Holds three String values (mode, tips and type), with a getter and setter each; nothing here
 * restricts mode or type to a fixed set, so callers must handle unexpected text and null.
 */
package com.evvivex.tv.entity.response.bean;

public class VerifyRoomBean {
    private String mode;
    private String tips;
    private String type;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
