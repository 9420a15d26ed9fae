/*
 * Holds one reply message as plain getters and setters: emit, msg and code wrap a data payload,
 * which nests ReplyLinkMic, then LinkMicData with three int counters and a list of UserAvatar
 * entries. Nothing is computed or checked. Every reference field starts null and every counter
 * starts 0 until a setter runs, so a reader walking getData(), getLink_mic_data() and then
 * getData() must test each step for null.
 */
package com.evvivex.tv.entity.response.socket;

import java.io.Serializable;
import java.util.List;

public class ReplyLinkMicMsg {

    private String emit;
    private String msg;
    private int code;
    private ReplyLinkMic data;

    public String getEmit() {
        return emit;
    }

    public void setEmit(String emit) {
        this.emit = emit;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ReplyLinkMic getData() {
        return data;
    }

    public void setData(ReplyLinkMic data) {
        this.data = data;
    }

    /**
     * Only a wrapper around link_mic_data; unlike the two inner classes below it, it does not
     * implement Serializable.
     */
    public static class ReplyLinkMic {

        private LinkMicData link_mic_data;

        public LinkMicData getLink_mic_data() {
            return link_mic_data;
        }

        public void setLink_mic_data(LinkMicData link_mic_data) {
            this.link_mic_data = link_mic_data;
        }

        /**
         * Serializable, but a whole instance can be written only if the List set into data is
         * itself a serializable implementation; the UserAvatar elements already are.
         */
        public static class LinkMicData implements Serializable {

            private int reply_total;
            private int active_total;
            private int link_mic_total;
            /**
             * Left null, not empty, when never set.
             */
            private List<UserAvatar> data;

            public int getReply_total() {
                return reply_total;
            }

            public void setReply_total(int reply_total) {
                this.reply_total = reply_total;
            }

            public int getActive_total() {
                return active_total;
            }

            public void setActive_total(int active_total) {
                this.active_total = active_total;
            }

            public int getLink_mic_total() {
                return link_mic_total;
            }

            public void setLink_mic_total(int link_mic_total) {
                this.link_mic_total = link_mic_total;
            }

            public List<UserAvatar> getData() {
                return data;
            }

            public void setData(List<UserAvatar> data) {
                this.data = data;
            }

            public static class UserAvatar implements Serializable {

                private String avatar;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }
            }
        }
    }
}
