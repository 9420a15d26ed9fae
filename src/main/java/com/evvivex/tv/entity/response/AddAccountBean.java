/*
 * Extends BaseResponse with a payload holding one String id, which stays null until set.
 */
package com.evvivex.tv.entity.response;

import com.star.baselibrary.entity.BaseResponse;

public class AddAccountBean extends BaseResponse<AddAccountBean.DataBean> {

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
