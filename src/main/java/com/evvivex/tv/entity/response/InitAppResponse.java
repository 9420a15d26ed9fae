/*
 * Bundles startup settings: an access_token, base info with names, units and a contact number, and
 * a start screen with a countdown and media contents. It also holds an H5UrlsBean of named
 * strings, hot keywords, a last_package of type SoftUpdate, live navigation tabs, a phone code,
 * refresh text and a watermark. Every value is stored as given and returned as the same reference;
 * nothing here parses, checks or derives. Only charge_rec_duration, the nested countdown and the
 * live tab id are ints, so they read 0 when absent, while every other scalar is a String that
 * reads null.
 */
package com.evvivex.tv.entity.response;

import com.evvivex.tv.entity.response.bean.SoftUpdate;
import java.util.List;

public class InitAppResponse {
    private String access_token;
    /**
     * Declared by simple name and resolved to the nested AppBaseInfoBean below; the other nested
     * fields are written with the InitAppResponse prefix, which names the same kind of nested
     * class.
     */
    private AppBaseInfoBean app_base_info;
    private InitAppResponse.AppStartBean app_start;
    /**
     * An int, so a missing value reads as 0; this class gives it no unit and no range check.
     */
    private int charge_rec_duration;
    private InitAppResponse.H5UrlsBean h5_urls;
    /**
     * A single String, not a list; splitting it into separate keywords, if needed, is up to the
     * caller.
     */
    private String hot_keywords;
    /**
     * Typed with SoftUpdate from the bean subpackage, so its layout is defined there; it stays
     * null until setLast_package runs.
     */
    private SoftUpdate last_package;
    /**
     * Each LiveNavBean pairs an int id with a name; the list keeps the order it was set in and is
     * returned by reference.
     */
    private List<InitAppResponse.LiveNavBean> live_nav;
    /**
     * A single PhoneCodeBean rather than a list, while CountryListResponse carries many area and
     * code pairs.
     */
    private InitAppResponse.PhoneCodeBean phone_code;
    private String refresh_text;
    private String water_marker;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public AppBaseInfoBean getApp_base_info() {
        return app_base_info;
    }

    public void setApp_base_info(AppBaseInfoBean app_base_info) {
        this.app_base_info = app_base_info;
    }

    public InitAppResponse.AppStartBean getApp_start() {
        return app_start;
    }

    public void setApp_start(InitAppResponse.AppStartBean app_start) {
        this.app_start = app_start;
    }

    public int getCharge_rec_duration() {
        return charge_rec_duration;
    }

    public void setCharge_rec_duration(int charge_rec_duration) {
        this.charge_rec_duration = charge_rec_duration;
    }

    public InitAppResponse.H5UrlsBean getH5_urls() {
        return h5_urls;
    }

    public void setH5_urls(InitAppResponse.H5UrlsBean h5_urls) {
        this.h5_urls = h5_urls;
    }

    public String getHot_keywords() {
        return hot_keywords;
    }

    public void setHot_keywords(String hot_keywords) {
        this.hot_keywords = hot_keywords;
    }

    public SoftUpdate getLast_package() {
        return last_package;
    }

    public void setLast_package(SoftUpdate last_package) {
        this.last_package = last_package;
    }

    public List<InitAppResponse.LiveNavBean> getLive_nav() {
        return live_nav;
    }

    public void setLive_nav(List<InitAppResponse.LiveNavBean> live_nav) {
        this.live_nav = live_nav;
    }

    public InitAppResponse.PhoneCodeBean getPhone_code() {
        return phone_code;
    }

    public void setPhone_code(InitAppResponse.PhoneCodeBean phone_code) {
        this.phone_code = phone_code;
    }

    public String getRefresh_text() {
        return refresh_text;
    }

    public void setRefresh_text(String refresh_text) {
        this.refresh_text = refresh_text;
    }

    public String getWater_marker() {
        return water_marker;
    }

    public void setWater_marker(String water_marker) {
        this.water_marker = water_marker;
    }

    /**
     * Five strings covering account and prefix names, balance and recharge units and a contact
     * number; none is formatted or checked here.
     */
    public static class AppBaseInfoBean {
        private String app_account_name;
        private String app_balance_unit;
        private String app_prefix_name;
        private String app_recharge_unit;
        private String contact_tel;

        public String getApp_account_name() {
            return app_account_name;
        }

        public void setApp_account_name(String app_account_name) {
            this.app_account_name = app_account_name;
        }

        public String getApp_balance_unit() {
            return app_balance_unit;
        }

        public void setApp_balance_unit(String app_balance_unit) {
            this.app_balance_unit = app_balance_unit;
        }

        public String getApp_prefix_name() {
            return app_prefix_name;
        }

        public void setApp_prefix_name(String app_prefix_name) {
            this.app_prefix_name = app_prefix_name;
        }

        public String getApp_recharge_unit() {
            return app_recharge_unit;
        }

        public void setApp_recharge_unit(String app_recharge_unit) {
            this.app_recharge_unit = app_recharge_unit;
        }

        public String getContact_tel() {
            return contact_tel;
        }

        public void setContact_tel(String contact_tel) {
            this.contact_tel = contact_tel;
        }
    }

    /**
     * Joins a ConfigBean with a list of contents; both are null until set, so a reader must check
     * each before use.
     */
    public static class AppStartBean {
        private ConfigBean config;
        private List<InitAppResponse.AppStartBean.ContentsBean> contents;

        public ConfigBean getConfig() {
            return config;
        }

        public void setConfig(ConfigBean config) {
            this.config = config;
        }

        public List<InitAppResponse.AppStartBean.ContentsBean> getContents() {
            return contents;
        }

        public void setContents(List<InitAppResponse.AppStartBean.ContentsBean> contents) {
            this.contents = contents;
        }

        public static class ContentsBean {
            /**
             * Here ImageBean is the nested ContentsBean.ImageBean below, which shadows the
             * package's gallery ImageBean; removing the nested class would rebind this field to
             * that one.
             */
            private ImageBean image;
            private String url;
            /**
             * Beside image and url, each entry may name a video as a String; nothing in this bean
             * picks between them.
             */
            private String video;

            public ImageBean getImage() {
                return image;
            }

            public void setImage(ImageBean image) {
                this.image = image;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public static class ImageBean {
                private String common;

                public String getCommon() {
                    return common;
                }

                public void setCommon(String common) {
                    this.common = common;
                }
            }
        }

        public static class ConfigBean {
            /**
             * An int that reads 0 when absent; this class applies no lower bound, so a caller that
             * counts down from it must handle 0 and negative values itself.
             */
            private int countdown;

            public int getCountdown() {
                return countdown;
            }

            public void setCountdown(int countdown) {
                this.countdown = countdown;
            }
        }
    }

    /**
     * Fifteen String fields, each with its own getter and setter; adding a key means adding a new
     * field plus accessors, since nothing here maps keys dynamically, and each field is null until
     * set.
     */
    public static class H5UrlsBean {
        private String about;
        private String charm_desc;
        private String creative;
        private String flow_desc;
        private String help;
        private String level;
        private String millet_desc;
        private String pk_explain;
        private String pk_record;
        private String privacy_protocol;
        private String pub_rule;
        private String rec_protocol;
        private String reg_protocol;
        private String task_center;
        private String task_setting;

        public String getAbout() {
            return about;
        }

        public void setAbout(String about) {
            this.about = about;
        }

        public String getCharm_desc() {
            return charm_desc;
        }

        public void setCharm_desc(String charm_desc) {
            this.charm_desc = charm_desc;
        }

        public String getCreative() {
            return creative;
        }

        public void setCreative(String creative) {
            this.creative = creative;
        }

        public String getFlow_desc() {
            return flow_desc;
        }

        public void setFlow_desc(String flow_desc) {
            this.flow_desc = flow_desc;
        }

        public String getHelp() {
            return help;
        }

        public void setHelp(String help) {
            this.help = help;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getMillet_desc() {
            return millet_desc;
        }

        public void setMillet_desc(String millet_desc) {
            this.millet_desc = millet_desc;
        }

        public String getPk_explain() {
            return pk_explain;
        }

        public void setPk_explain(String pk_explain) {
            this.pk_explain = pk_explain;
        }

        public String getPk_record() {
            return pk_record;
        }

        public void setPk_record(String pk_record) {
            this.pk_record = pk_record;
        }

        public String getPrivacy_protocol() {
            return privacy_protocol;
        }

        public void setPrivacy_protocol(String privacy_protocol) {
            this.privacy_protocol = privacy_protocol;
        }

        public String getPub_rule() {
            return pub_rule;
        }

        public void setPub_rule(String pub_rule) {
            this.pub_rule = pub_rule;
        }

        public String getRec_protocol() {
            return rec_protocol;
        }

        public void setRec_protocol(String rec_protocol) {
            this.rec_protocol = rec_protocol;
        }

        public String getReg_protocol() {
            return reg_protocol;
        }

        public void setReg_protocol(String reg_protocol) {
            this.reg_protocol = reg_protocol;
        }

        public String getTask_center() {
            return task_center;
        }

        public void setTask_center(String task_center) {
            this.task_center = task_center;
        }

        public String getTask_setting() {
            return task_setting;
        }

        public void setTask_setting(String task_setting) {
            this.task_setting = task_setting;
        }
    }

    /**
     * A tab entry with an int id, which is 0 if unset, and a String name.
     */
    public static class LiveNavBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The same area and code pair as CountryListResponse.ListBean but without pinyin, and
     * unrelated to it by type.
     */
    public static class PhoneCodeBean {
        private String area;
        private String code;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
