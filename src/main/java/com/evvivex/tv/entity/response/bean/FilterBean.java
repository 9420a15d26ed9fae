/*
 * Pairs a filter index with its display name in two public fields, set by the single constructor.
 */
package com.evvivex.tv.entity.response.bean;

public class FilterBean {
    public int mFilterIdx;
    public String filterName;

    public FilterBean(int mFilterIdx, String filterName) {
        this.mFilterIdx = mFilterIdx;
        this.filterName = filterName;
    }
}
