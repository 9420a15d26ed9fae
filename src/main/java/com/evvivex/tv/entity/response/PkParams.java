/*
 * Holds two groups of PK settings. pk_default has a list of choices for each of pk_topic, ac_topic
 * and pk_duration. user_defined has one String for each of the same three names. PkDefault and
 * User_Defined are inner, non-static classes, so creating one in code needs an enclosing PkParams
 * instance, as in outer.new PkDefault(). PkSendParams repeats the three single-value fields of
 * User_Defined.
 */
package com.evvivex.tv.entity.response;

import java.util.ArrayList;

public class PkParams {

    private PkDefault pk_default;
    private  User_Defined user_defined;

    public PkDefault getPk_default() {
        return pk_default;
    }

    public void setPk_default(PkDefault pk_default) {
        this.pk_default = pk_default;
    }

    public User_Defined getUser_defined() {
        return user_defined;
    }

    public void setUser_defined(User_Defined user_defined) {
        this.user_defined = user_defined;
    }

    //    pk默认参数
    public class PkDefault{
        /**
         * Each list is null until set. The getters return the stored ArrayList itself, so changes
         * a caller makes to that list show up in this object.
         */
        private ArrayList<String> ac_topic;
        private ArrayList<String> pk_topic;//pk话题

        public ArrayList<String> getPk_topic() {
            return pk_topic;
        }

        public void setPk_topic(ArrayList<String> pk_topic) {
            this.pk_topic = pk_topic;
        }

        public ArrayList<String> getAc_topic() {
            return ac_topic;
        }

        public void setAc_topic(ArrayList<String> ac_topic) {
            this.ac_topic = ac_topic;
        }

        private ArrayList<String> pk_duration;//pk时长

        public ArrayList<String> getPk_duration() {
            return pk_duration;
        }

        public void setPk_duration(ArrayList<String> pk_duration) {
            this.pk_duration = pk_duration;
        }
    }

    //PK用户选中参数
    public class User_Defined{
        /**
         * Holds one String per name where PkDefault holds a list. Nothing here checks that the
         * value is one of PkDefault's listed choices.
         */
        private String pk_topic;
        private  String ac_topic;
        private String pk_duration;

        public String getPk_topic() {
            return pk_topic;
        }

        public void setPk_topic(String pk_topic) {
            this.pk_topic = pk_topic;
        }

        public String getAc_topic() {
            return ac_topic;
        }

        public void setAc_topic(String ac_topic) {
            this.ac_topic = ac_topic;
        }

        public String getPk_duration() {
            return pk_duration;
        }

        public void setPk_duration(String pk_duration) {
            this.pk_duration = pk_duration;
        }
    }
}
