/*
 * Holds three Strings, pk_topic, ac_topic and pk_duration, with the same names and types as
 * PkParams.User_Defined. Each one is null until set.
 */
package com.evvivex.tv.entity.response;

public class PkSendParams {

    private String pk_topic;//pk话题

    public String getPk_topic() {
        return pk_topic;
    }

    public void setPk_topic(String pk_topic) {
        this.pk_topic = pk_topic;
    }
    private  String ac_topic;

    public String getAc_topic() {
        return ac_topic;
    }

    public void setAc_topic(String ac_topic) {
        this.ac_topic = ac_topic;
    }

    private String pk_duration;//pk时长

    public String getPk_duration() {
        return pk_duration;
    }

    public void setPk_duration(String pk_duration) {
        this.pk_duration = pk_duration;
    }
}
