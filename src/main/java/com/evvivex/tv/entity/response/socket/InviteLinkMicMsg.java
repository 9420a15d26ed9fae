/*
 * Wraps an InviteLinkMic holding text content and a nested bean with only the link-mic id. That
 * LinkMicDataBean is a separate class from FinishLinkMicMsg's: it carries one field and is not
 * Serializable, so the two cannot be swapped.
 */
package com.evvivex.tv.entity.response.socket;

public class InviteLinkMicMsg {
    private InviteLinkMicMsg.InviteLinkMic data;

    public InviteLinkMicMsg.InviteLinkMic getData() {
        return data;
    }

    public void setData(InviteLinkMicMsg.InviteLinkMic data) {
        this.data = data;
    }

    public static class InviteLinkMic {
        private String content;
        private LinkMicDataBean link_mic_data;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public LinkMicDataBean getLink_mic_data() {
            return link_mic_data;
        }

        public void setLink_mic_data(LinkMicDataBean link_mic_data) {
            this.link_mic_data = link_mic_data;
        }

        public static class LinkMicDataBean {
            private String link_mic_id;

            public String getLink_mic_id() {
                return link_mic_id;
            }

            public void setLink_mic_id(String link_mic_id) {
                this.link_mic_id = link_mic_id;
            }
        }
    }
}
