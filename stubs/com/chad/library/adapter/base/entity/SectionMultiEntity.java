// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), not served: a section row that is either a
// header or a wrapped item of type T.
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

public abstract class SectionMultiEntity<T> implements Serializable, MultiItemEntity {
    public boolean isHeader;
    public T t;

    public SectionMultiEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
