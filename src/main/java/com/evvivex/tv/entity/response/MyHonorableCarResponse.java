/*
 * Holds an item id, its icon string and an is_use marker kept as a String, so checks on it compare
 * strings rather than booleans.
 */
package com.evvivex.tv.entity.response;

public class MyHonorableCarResponse {
    private String icon;
    private String id;
    private String is_use;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_use() {
        return is_use;
    }

    public void setIs_use(String is_use) {
        this.is_use = is_use;
    }
}
