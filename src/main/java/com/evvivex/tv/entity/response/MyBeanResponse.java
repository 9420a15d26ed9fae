/*
 * Holds two balance strings, bean and fre_bean, plus a list of ListBean options, each with an id,
 * name, price, bean_num and a seleted flag.
 */
package com.evvivex.tv.entity.response;

import java.util.List;

public class MyBeanResponse {
    /**
     * These balances are Strings, so any sum or comparison must parse them first and handle null.
     */
    private String bean;
    private String fre_bean;
    private List<MyBeanResponse.ListBean> list;

    public String getBean() {
        return bean;
    }

    public void setBean(String bean) {
        this.bean = bean;
    }

    public String getFre_bean() {
        return fre_bean;
    }

    public void setFre_bean(String fre_bean) {
        this.fre_bean = fre_bean;
    }

    public List<MyBeanResponse.ListBean> getList() {
        return list;
    }

    public void setList(List<MyBeanResponse.ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String bean_num;
        private String id;
        private String name;
        private String price;
        /**
         * seleted is the only per-item state; nothing in this class stops several items being true
         * at once, so single selection must be kept by the code that sets it.
         */
        private boolean seleted;

        public String getBean_num() {
            return bean_num;
        }

        public void setBean_num(String bean_num) {
            this.bean_num = bean_num;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean isSeleted() {
            return seleted;
        }

        public void setSeleted(boolean seleted) {
            this.seleted = seleted;
        }
    }
}
