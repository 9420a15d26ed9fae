/*
 * Holds a FinishLinkMic payload: text content plus a LinkMicDataBean with the link-mic id and
 * three further fields, all Strings. The payload and its nested bean implement Serializable, but
 * the outer wrapper does not. So it is the object returned by getData() that can be handed where a
 * Serializable is needed.
 */
package com.evvivex.tv.entity.response.socket;

import java.io.Serializable;

public class FinishLinkMicMsg {
    private FinishLinkMicMsg.FinishLinkMic data;

    public FinishLinkMicMsg.FinishLinkMic getData() {
        return data;
    }

    public void setData(FinishLinkMicMsg.FinishLinkMic data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
     * removing or retyping a field makes instances serialized before the change fail to read back.
     */
    public static class FinishLinkMic implements Serializable {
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

        /**
         * Must stay Serializable, because FinishLinkMic holds it in a non-transient field.
         * Otherwise, serializing the payload would throw NotSerializableException.
         */
        public static class LinkMicDataBean implements Serializable {
            private String link_mic_id;
            private String link_fans;
            private String link_audience;
            private String link_mic_duration;

            public String getLink_mic_id() {
                return link_mic_id;
            }

            public void setLink_mic_id(String link_mic_id) {
                this.link_mic_id = link_mic_id;
            }

            public String getLink_fans() {
                return link_fans;
            }

            public void setLink_fans(String link_fans) {
                this.link_fans = link_fans;
            }

            public String getLink_audience() {
                return link_audience;
            }

            public void setLink_audience(String link_audience) {
                this.link_audience = link_audience;
            }

            public String getLink_mic_duration() {
                return link_mic_duration;
            }

            public void setLink_mic_duration(String link_mic_duration) {
                this.link_mic_duration = link_mic_duration;
            }
        }
    }
}
