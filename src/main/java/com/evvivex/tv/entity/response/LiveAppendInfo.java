/*
 * Types a BaseResponse whose payload is DataBean. DataBean holds a single String, follow_remind,
 * which stays null until set.
 */
package com.evvivex.tv.entity.response;

import com.star.baselibrary.entity.BaseResponse;

/**
 * describe： 直播附加信息
 */

public class LiveAppendInfo extends BaseResponse<LiveAppendInfo.DataBean> {

    public static class DataBean {

        private String follow_remind;

        public String getFollow_remind() {
            return follow_remind;
        }

        public void setFollow_remind(String follow_remind) {
            this.follow_remind = follow_remind;
        }
    }
}
