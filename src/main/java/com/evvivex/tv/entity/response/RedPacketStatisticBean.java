/*
 * Types a BaseResponse whose payload is DataBean, which holds five Strings: total_bean, red_num,
 * best_num, nickname and avatar. Each is null until set. The last four are declared after their
 * accessors, which does not change behaviour.
 */
package com.evvivex.tv.entity.response;

import com.star.baselibrary.entity.BaseResponse;

public class RedPacketStatisticBean extends BaseResponse<RedPacketStatisticBean.DataBean> {
    /**
     * All values, counts included, are kept as Strings, so callers must parse them before doing
     * arithmetic.
     */
    public static class DataBean{
        private String total_bean;

        public String getTotal_bean() {
            return total_bean;
        }

        public void setTotal_bean(String total_bean) {
            this.total_bean = total_bean;
        }

        public String getRed_num() {
            return red_num;
        }

        public void setRed_num(String red_num) {
            this.red_num = red_num;
        }

        public String getBest_num() {
            return best_num;
        }

        public void setBest_num(String best_num) {
            this.best_num = best_num;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        private String red_num;
        private String best_num;
        private String nickname;
        private String avatar;
    }
}
