/*
 * Pairs two strings, payMode and recharge, set only by the constructor; with no setters, they stay
 * as given.
 */
package com.evvivex.tv.entity.response;

public class ChortcutBean {

    private String payMode;
    private String recharge;

    public ChortcutBean(String payMode, String recharge) {
        this.payMode = payMode;
        this.recharge = recharge;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getRecharge() {
        return recharge;
    }
}
