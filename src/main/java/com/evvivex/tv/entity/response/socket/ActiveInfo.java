/*
 * Mutable record for one user that adds a list of GuardListBean entries and a pull_url to the
 * usual avatar, nickname and user_id Strings.
 */
package com.evvivex.tv.entity.response.socket;

import com.evvivex.tv.entity.response.bean.GuardListBean;
import java.util.List;

public class ActiveInfo {
    private String avatar;
    /**
     * The list is stored and returned by reference, so adding to what getGuard_list returns
     * changes this object, and it stays null until set.
     */
    private List<GuardListBean> guard_list;
    private String nickname;
    /**
     * Kept as plain text; nothing here checks its format.
     */
    private String pull_url;
    private String user_id;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public List<GuardListBean> getGuard_list() {
        return guard_list;
    }

    public void setGuard_list(List<GuardListBean> guard_list) {
        this.guard_list = guard_list;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPull_url() {
        return pull_url;
    }

    public void setPull_url(String pull_url) {
        this.pull_url = pull_url;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
