/*
 * Mutable record of four String fields (description, icon, id, name), each with a getter and
 * setter and no checks. The id is text, not a number, so equality tests on it are String
 * comparisons.
 */
package com.evvivex.tv.entity.response.bean;

public class LiveChannelBean {
    private String description;
    private String icon;
    private String id;
    private String name;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
