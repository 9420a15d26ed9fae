/*
 * Types the library BaseResponse with one DataBean that holds three lists: hotList of
 * HotLiveListBean from the bean package, and recommendOne and recommendTwo of two nested types.
 * RecommendOneBean and RecommendTwoBean declare the same seven string fields with the same
 * accessors, yet they are unrelated classes. A list of one cannot be assigned to or cast as a list
 * of the other, so code that renders both needs a conversion or a separate path for each. All
 * three lists are null until their setters run and are returned by reference.
 */
package com.evvivex.tv.entity.response;

import com.evvivex.tv.entity.response.bean.HotLiveListBean;
import com.star.baselibrary.entity.BaseResponse;
import java.util.List;

public class HotLiveListInfo extends BaseResponse<HotLiveListInfo.DataBean> {

    public static class DataBean {
        /**
         * Its element type lives in the bean subpackage, unlike the two recommend types, which are
         * nested here.
         */
        private List<HotLiveListBean> hotList;
        private List<HotLiveListInfo.DataBean.RecommendOneBean> recommendOne;
        private List<HotLiveListInfo.DataBean.RecommendTwoBean> recommendTwo;

        public List<HotLiveListBean> getHotList() {
            return hotList;
        }

        public void setHotList(List<HotLiveListBean> hotList) {
            this.hotList = hotList;
        }

        public List<HotLiveListInfo.DataBean.RecommendOneBean> getRecommendOne() {
            return recommendOne;
        }

        public void setRecommendOne(List<HotLiveListInfo.DataBean.RecommendOneBean> recommendOne) {
            this.recommendOne = recommendOne;
        }

        public List<HotLiveListInfo.DataBean.RecommendTwoBean> getRecommendTwo() {
            return recommendTwo;
        }

        public void setRecommendTwo(List<HotLiveListInfo.DataBean.RecommendTwoBean> recommendTwo) {
            this.recommendTwo = recommendTwo;
        }

        /**
         * Holds seven strings, including is_living and audience, which stay text even where they
         * read as a flag or a count; the caller has to parse them.
         */
        public static class RecommendOneBean {
            private String audience;
            private String city;
            private String cover_url;
            /**
             * This is a String rather than a boolean, so testing it needs a string comparison, and
             * a null here must be guarded before calling equals on it.
             */
            private String is_living;
            private String jump;
            private String nickname;
            private String photo_frame;

            public String getAudience() {
                return audience;
            }

            public void setAudience(String audience) {
                this.audience = audience;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getIs_living() {
                return is_living;
            }

            public void setIs_living(String is_living) {
                this.is_living = is_living;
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

            public String getPhoto_frame() {
                return photo_frame;
            }

            public void setPhoto_frame(String photo_frame) {
                this.photo_frame = photo_frame;
            }
        }

        /**
         * Field for field this matches RecommendOneBean; a change to one shape must be repeated
         * here, since nothing ties the two together.
         */
        public static class RecommendTwoBean {
            private String audience;
            private String city;
            private String cover_url;
            /**
             * Same String form as in RecommendOneBean, with the same need for a null-safe
             * comparison.
             */
            private String is_living;
            private String jump;
            private String nickname;
            private String photo_frame;

            public String getAudience() {
                return audience;
            }

            public void setAudience(String audience) {
                this.audience = audience;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getIs_living() {
                return is_living;
            }

            public void setIs_living(String is_living) {
                this.is_living = is_living;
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

            public String getPhoto_frame() {
                return photo_frame;
            }

            public void setPhoto_frame(String photo_frame) {
                this.photo_frame = photo_frame;
            }
        }
    }
}
