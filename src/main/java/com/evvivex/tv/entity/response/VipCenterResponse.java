/*
 * Groups three parts: a list of MenusBean entries (icon, name, url), one UserBean and a list of
 * VipsBean entries (id, name, price). The getters hand back the stored lists and user as they are,
 * and the setters keep the given references without copying, so a caller that changes a returned
 * list changes this bean's content. Every field is null until set.
 */
package com.evvivex.tv.entity.response;

import android.os.Parcel;
import com.evvivex.tv.entity.response.bean.LiveUserPopBean;
import java.util.List;

public class VipCenterResponse {
    private List<VipCenterResponse.MenusBean> menus;
    private VipCenterResponse.UserBean user;
    private List<VipCenterResponse.VipsBean> vips;

    public List<VipCenterResponse.MenusBean> getMenus() {
        return menus;
    }

    public void setMenus(List<VipCenterResponse.MenusBean> menus) {
        this.menus = menus;
    }

    public VipCenterResponse.UserBean getUser() {
        return user;
    }

    public void setUser(VipCenterResponse.UserBean user) {
        this.user = user;
    }

    public List<VipCenterResponse.VipsBean> getVips() {
        return vips;
    }

    public void setVips(List<VipCenterResponse.VipsBean> vips) {
        this.vips = vips;
    }

    public static class MenusBean {
        private String icon;
        private String name;
        private String url;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Adds vip_expire_str to the user fields of LiveUserPopBean.UserBean; it is a different type
     * from EnterRoomBean.UserBean despite the shared simple name.
     */
    public static class UserBean extends LiveUserPopBean.UserBean {
        private String vip_expire_str;

        /**
         * The only declared constructor, protected and taking a Parcel; it hands the Parcel wholly
         * to the superclass and reads nothing for vip_expire_str, which stays null here.
         */
        protected UserBean(Parcel in) {
            super(in);
        }

        public String getVip_expire_str() {
            return vip_expire_str;
        }

        public void setVip_expire_str(String vip_expire_str) {
            this.vip_expire_str = vip_expire_str;
        }
    }

    public static class VipsBean {
        private String id;
        private String name;
        /**
         * price is kept as text, so any arithmetic on it needs a parse first.
         */
        private String price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
