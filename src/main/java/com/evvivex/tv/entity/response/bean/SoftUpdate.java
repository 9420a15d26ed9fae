/*
 * Holds a software update record as plain string fields with getters and setters. It relies on
 * Java serialization instead of a Parcel, so no read or write order is kept by hand.
 */
package com.evvivex.tv.entity.response.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes it, and copies serialized before the change then fail to deserialize.
 */
public class SoftUpdate implements Serializable {

    private String id;
    private String channel;//适用渠道
    /**
     * file_size is a string, so any arithmetic on sizes needs parsing by the caller. The same
     * holds for code and appv.
     */
    private String file_size;
    private String update_info;//更新说明
    private String download_url;
    private String update_type;//更新类型
    private String code;
    private String appv;
    private String file_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getUpdate_info() {
        return update_info;
    }

    public void setUpdate_info(String update_info) {
        this.update_info = update_info;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getUpdate_type() {
        return update_type;
    }

    public void setUpdate_type(String update_type) {
        this.update_type = update_type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAppv() {
        return appv;
    }

    public void setAppv(String appv) {
        this.appv = appv;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
