/*
 * Holds a link-mic setup message. The outer object pairs a connection id and message text, both
 * given at construction, with a BuildLinkMic payload. That payload's LinkMicData carries the
 * link-mic id, a user's id and avatar, and the user_pull and user_push strings. The payload is
 * attached later through setData and stays null until then.
 */
package com.evvivex.tv.entity.response.socket;

public class BuildLinkMicMsg {
    private BuildLinkMic data;
    private String connection_id;
    private String msg;

    /**
     * The only constructor, so every instance has its connection_id and msg fixed at creation. The
     * class exposes no accessor or setter for either value.
     */
    public BuildLinkMicMsg(String connection_id, String msg) {
        this.connection_id = connection_id;
        this.msg = msg;
    }

    public BuildLinkMic getData() {
        return data;
    }

    public void setData(BuildLinkMic data) {
        this.data = data;
    }

    public static class BuildLinkMic {
        private BuildLinkMicMsg.BuildLinkMic.LinkMicData link_mic_data;

        public BuildLinkMicMsg.BuildLinkMic.LinkMicData getLink_mic_data() {
            return link_mic_data;
        }

        public void setLink_mic_data(BuildLinkMicMsg.BuildLinkMic.LinkMicData link_mic_data) {
            this.link_mic_data = link_mic_data;
        }

        public static class LinkMicData {
            private String avatar;
            private String link_mic_id;
            private String user_id;
            /**
             * user_pull and user_push are stored as given, and nothing here checks their form.
             * Callers must handle null or malformed values before using them.
             */
            private String user_pull;
            private String user_push;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getLink_mic_id() {
                return link_mic_id;
            }

            public void setLink_mic_id(String link_mic_id) {
                this.link_mic_id = link_mic_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_pull() {
                return user_pull;
            }

            public void setUser_pull(String user_pull) {
                this.user_pull = user_pull;
            }

            public String getUser_push() {
                return user_push;
            }

            public void setUser_push(String user_push) {
                this.user_push = user_push;
            }
        }
    }
}
