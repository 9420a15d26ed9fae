/*
 * Groups two side records, active_info and target_info, with a shared energy value. Both nested
 * types have the same three String fields yet are separate classes, so an ActiveInfoBean cannot be
 * stored in target_info or the reverse, and code handling both sides needs either duplicated logic
 * or a conversion.
 */
package com.evvivex.tv.entity.response.bean;

public class LiveHotPkBean {
    private ActiveInfoBean active_info;
    /**
     * A primitive double, so it is 0.0 until set; the two nested references instead start as null
     * and need a null check before use.
     */
    private double energy;
    private TargetInfoBean target_info;

    public ActiveInfoBean getActive_info() {
        return active_info;
    }

    public void setActive_info(ActiveInfoBean active_info) {
        this.active_info = active_info;
    }

    public double getEnergy() {
        return energy;
    }

    public void setEnergy(double energy) {
        this.energy = energy;
    }

    public TargetInfoBean getTarget_info() {
        return target_info;
    }

    public void setTarget_info(TargetInfoBean target_info) {
        this.target_info = target_info;
    }

    public static class ActiveInfoBean {
        private String nickname;
        private String cover_url;
        private String jump;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }
    }

    /**
     * Field for field the same as ActiveInfoBean; a change made to one class does not carry over
     * to the other.
     */
    public static class TargetInfoBean {
        private String nickname;
        private String cover_url;
        private String jump;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }
    }
}
