/*
 * Holds a single sign String with a getter and setter.
 */
package com.evvivex.tv.entity.response;

public class QcludSign {
    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
