/*
 * Types the library BaseResponse with one DataBean that holds two lists: live entries described by
 * the nested LiveBean, and video entries of type VideoInfo. No import names VideoInfo, so it
 * resolves to a class in this same package. Each LiveBean carries audience, avatar, cover_url,
 * jump, nickname and title as strings, plus an int index.
 */
package com.evvivex.tv.entity.response;

import com.star.baselibrary.entity.BaseResponse;
import java.util.List;

public class FollowDynamicsInfo extends BaseResponse<FollowDynamicsInfo.DataBean> {

    public static class DataBean {
        private List<FollowDynamicsInfo.DataBean.LiveBean> live;
        /**
         * Both lists are null until set and are handed out by reference, so a caller must check
         * for null, and any edits it makes show up here.
         */
        private List<VideoInfo> video;

        public List<FollowDynamicsInfo.DataBean.LiveBean> getLive() {
            return live;
        }

        public void setLive(List<FollowDynamicsInfo.DataBean.LiveBean> live) {
            this.live = live;
        }

        public List<VideoInfo> getVideo() {
            return video;
        }

        public void setVideo(List<VideoInfo> video) {
            this.video = video;
        }

        public static class LiveBean {
            private String audience;
            private String avatar;
            private String cover_url;
            /**
             * This is the only int in LiveBean and reads 0 when unset; nothing here checks it
             * against the entry's position in the live list.
             */
            private int index;
            private String jump;
            private String nickname;
            private String title;

            public String getAudience() {
                return audience;
            }

            public void setAudience(String audience) {
                this.audience = audience;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public String getJump() {
                return jump;
            }

            public void setJump(String jump) {
                this.jump = jump;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
