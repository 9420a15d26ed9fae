/*
 * Describes another party by avatar, nickname, pull_url and a guard list, each set only through
 * its setter and null until then.
 */
package com.evvivex.tv.entity.response.socket;

import java.util.List;

public class TargetInfo {
    private String avatar;
    /**
     * The guard list reuses the element type nested in BeginPk, so a change to that class changes
     * this list too; the list is stored and returned as passed, not copied.
     */
    private List<BeginPk.DataBean.GuardListBean> guard_list;
    private String nickname;
    private String pull_url;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public List<BeginPk.DataBean.GuardListBean> getGuard_list() {
        return guard_list;
    }

    public void setGuard_list(List<BeginPk.DataBean.GuardListBean> guard_list) {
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
}
