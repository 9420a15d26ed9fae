/*
 * Extends BaseResponse with a payload that is a list of user entries. Each entry holds profile
 * strings such as avatar, gender, level and nickname, a jump string and one int, invite_connect.
 */
package com.evvivex.tv.entity.response;

import com.star.baselibrary.entity.BaseResponse;
import java.util.List;

public class ActivityConnectVoice extends BaseResponse<List<ActivityConnectVoice.ActivityConnect>> {

    public static class ActivityConnect {
        private String avatar;
        private String gender;
        /**
         * This is the only numeric field here. It reads 0 when never set, while every String field
         * here reads null instead.
         */
        private int invite_connect;
        private String jump;
        private String level;
        private String nickname;
        /**
         * Kept as a String, so comparing ids needs equals rather than ==.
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

        public int getInvite_connect() {
            return invite_connect;
        }

        public void setInvite_connect(int invite_connect) {
            this.invite_connect = invite_connect;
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
