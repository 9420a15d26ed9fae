/*
 * Holds a vcode string beside a version string. Both are text, so comparing versions numerically
 * requires the caller to parse them.
 */
package com.evvivex.tv.entity.response;

public class VersionBean {
    private String vcode;
    private String version;

    public VersionBean() {
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
