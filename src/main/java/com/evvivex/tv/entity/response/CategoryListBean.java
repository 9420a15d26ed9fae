/*
 * A titled group of category items, each with a category id, an icon and a title as Strings. The
 * group and each item have their own title field, so the group heading and an item's label come
 * from different objects.
 */
package com.evvivex.tv.entity.response;

import java.util.List;

public class CategoryListBean {
    /**
     * Null until set, not an empty list, so iterate only after a null check.
     */
    private List<CategoryListBean.ItemBean> item;
    private String title;

    public List<CategoryListBean.ItemBean> getItem() {
        return item;
    }

    public void setItem(List<CategoryListBean.ItemBean> item) {
        this.item = item;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class ItemBean {
        private String category_id;
        private String icon;
        private String title;

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
