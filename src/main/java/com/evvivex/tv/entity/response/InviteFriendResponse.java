/*
 * Carries a user's id, nickname and image URL together with an invite URL, an invited-people count
 * and a reward_millet amount, all as plain get/set pairs with no checks.
 */
package com.evvivex.tv.entity.response;

public class InviteFriendResponse {
    private String img_url;
    private String invite_apply_url;
    /**
     * Both counts are ints that default to 0 when never set, so 0 cannot tell a missing value from
     * a real zero.
     */
    private int invite_people_num;
    private String nickname;
    private int reward_millet;
    private String user_id;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getInvite_apply_url() {
        return invite_apply_url;
    }

    public void setInvite_apply_url(String invite_apply_url) {
        this.invite_apply_url = invite_apply_url;
    }

    public int getInvite_people_num() {
        return invite_people_num;
    }

    public void setInvite_people_num(int invite_people_num) {
        this.invite_people_num = invite_people_num;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getReward_millet() {
        return reward_millet;
    }

    public void setReward_millet(int reward_millet) {
        this.reward_millet = reward_millet;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
