/*
 * Holds one int field with plain accessors; it reads 0, Java's int default, until set.
 */
package com.evvivex.tv.entity.response;

public class InviteConnect {
    //  是否可以邀请连麦
    private int invite_connect;

    public int getInvite_connect() {
        return invite_connect;
    }

    public void setInvite_connect(int invite_connect) {
        this.invite_connect = invite_connect;
    }
}
