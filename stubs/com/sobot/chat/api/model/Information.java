/*
 * Stand-in for Sobot's Information (the Sobot customer-service SDK is not served): who asks for the
 * customer-service chat.
 */
package com.sobot.chat.api.model;

public class Information {

    private String uid;
    private String uname;
    private String tel;
    private String face;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setFace(String face) {
        this.face = face;
    }

    @Override
    public String toString() {
        return "Information{uid=" + uid + ", uname=" + uname + ", tel=" + tel + ", face=" + face + "}";
    }
}
