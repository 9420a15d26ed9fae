/*
 * Plain holder for four values: a user name, an int type, a path and a callback id. It has getters
 * and setters only, and the sample above shows the expected keys and value shapes.
 */
package com.evvivex.tv.entity.response;

public class WxXiaoChengxu {

    /**
     * userName : gh_placeholder
     * miniProgramType : 0
     * path : /pages/tabBar/index
     * _callbackId : 4
     */

    private String userName;
    private int miniProgramType;
    private String path;
    /**
     * _callbackId is kept as a String although the sample value is a number; the getter and setter
     * names keep the leading underscore.
     */
    private String _callbackId;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getMiniProgramType() {
        return miniProgramType;
    }

    public void setMiniProgramType(int miniProgramType) {
        this.miniProgramType = miniProgramType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String get_callbackId() {
        return _callbackId;
    }

    public void set_callbackId(String _callbackId) {
        this._callbackId = _callbackId;
    }
}
