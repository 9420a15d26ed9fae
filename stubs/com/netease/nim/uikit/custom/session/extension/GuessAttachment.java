/*
 * Stand-in for the NIM UI kit's GuessAttachment (the NIM UI kit is not served): a rock-paper-scissors move.
 */
package com.netease.nim.uikit.custom.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class GuessAttachment implements MsgAttachment {

    public enum Guess {
        Shitou("石头"),
        Jiandao("剪刀"),
        Bu("布");

        private final String desc;

        Guess(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }

    private final Guess value;

    public GuessAttachment(Guess value) {
        this.value = value;
    }

    public Guess getValue() {
        return value;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"type\":\"guess\",\"value\":\"" + value.name() + "\"}";
    }
}
