/*
 * Carries the start of a PK match: one DataBean with the PK id and type and the two sides' info.
 * ActiveInfo and TargetInfo are separate types from this package, not AskPk's nested
 * ActiveInfoBean and TargetInfoBean. Moving data over from an AskPk therefore means copying field
 * by field.
 */
package com.evvivex.tv.entity.response.socket;

public class BeginPk {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ActiveInfo active_info;
        private String pk_id;
        private String pk_type;
        private TargetInfo target_info;

        public ActiveInfo getActive_info() {
            return active_info;
        }

        public void setActive_info(ActiveInfo active_info) {
            this.active_info = active_info;
        }

        public String getPk_id() {
            return pk_id;
        }

        public void setPk_id(String pk_id) {
            this.pk_id = pk_id;
        }

        public String getPk_type() {
            return pk_type;
        }

        public void setPk_type(String pk_type) {
            this.pk_type = pk_type;
        }

        public TargetInfo getTarget_info() {
            return target_info;
        }

        public void setTarget_info(TargetInfo target_info) {
            this.target_info = target_info;
        }

        /**
         * Adds no members, so it has exactly the shape of the bean package's GuardListBean under a
         * nested name.
         */
        public static class GuardListBean extends com.evvivex.tv.entity.response.bean.GuardListBean {
        }
    }
}
