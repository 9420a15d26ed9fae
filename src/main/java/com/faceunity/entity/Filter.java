package com.faceunity.entity;

/**
 * A beauty filter: the name the renderer loads, its preview image, the label shown under it and
 * its list (filterType 1 beauty filters, 0 the others).
 */
public class Filter {
    private String filterName;
    private int resId;
    private String description;
    private int filterType;

    public Filter(String filterName, int resId, String description, int filterType) {
        this.filterName = filterName;
        this.resId = resId;
        this.description = description;
        this.filterType = filterType;
    }

    public String filterName() {
        return filterName;
    }

    public int resId() {
        return resId;
    }

    public String description() {
        return description;
    }

    public int filterType() {
        return filterType;
    }
}
