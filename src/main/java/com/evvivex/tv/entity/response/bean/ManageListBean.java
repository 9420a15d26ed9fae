/*
 * Mutable record of ten String fields describing one user entry, with a getter and setter per
 * field and no validation, so each field is null until it is set.
 */
package com.evvivex.tv.entity.response.bean;

/**
 * Its fields and accessors match GuardListBean's one for one, but the classes share no supertype,
 * so a list of one cannot be used as a list of the other without copying each field.
 */
public class ManageListBean {
    private String avatar;
    private String gender;
    private String is_creation;
    private String jump;
    private String level;
    private String nickname;
    private String sign;
    /**
     * No equals or hashCode is defined, so equality is identity: two entries with the same user_id
     * are still different objects in sets and maps.
     */
    private String user_id;
    private String verified;
    private String vip_status;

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

    public String getIs_creation() {
        return is_creation;
    }

    public void setIs_creation(String is_creation) {
        this.is_creation = is_creation;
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getVerified() {
        return verified;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    public String getVip_status() {
        return vip_status;
    }

    public void setVip_status(String vip_status) {
        this.vip_status = vip_status;
    }
}
