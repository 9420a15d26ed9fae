/*
 * Describes one navigation entry with an icon, a title and a jump string, all Strings that are
 * null until set, with no logic beyond getters and setters.
 */
package com.evvivex.tv.entity.response;

public class NavTreeResponse {
    private String icon;
    private String jump;
    private String title;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
