/*
 * Extends BaseResponse with a payload that is a list of request entries made only of String
 * fields. Every field stays null until set.
 */
package com.evvivex.tv.entity.response;

import com.star.baselibrary.entity.BaseResponse;
import java.util.List;

public class ApplyConnectVoice extends BaseResponse<List<ApplyConnectVoice.ApplyConnect>> {

    public static class ApplyConnect {
        private String avatar;
        private String gender;
        private String jump;
        private String level;
        /**
         * The one field that ActivityConnectVoice's entries lack. Otherwise the two entry types
         * share names, but only ActivityConnectVoice also has invite_connect, kept there as an
         * int.
         */
        private String link_mic_id;
        private String nickname;
        /**
         * Held as a String, so ids must be compared with equals.
         */
        private String user_id;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLink_mic_id() {
            return link_mic_id;
        }

        public void setLink_mic_id(String link_mic_id) {
            this.link_mic_id = link_mic_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
