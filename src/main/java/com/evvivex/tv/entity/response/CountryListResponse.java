/*
 * Groups list entries under a title; each ListBean holds an area, a code and a pinyin string. The
 * list is stored and returned by reference and is null until setList runs, so callers that iterate
 * it must guard against null. ListBean's explicit empty constructor matches the default one the
 * compiler would add.
 */
package com.evvivex.tv.entity.response;

import java.util.List;

public class CountryListResponse {
    private List<CountryListResponse.ListBean> list;
    private String title;

    public List<CountryListResponse.ListBean> getList() {
        return list;
    }

    public void setList(List<CountryListResponse.ListBean> list) {
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class ListBean {
        private String area;
        private String code;
        private String pinyin;

        public ListBean() {
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }
    }
}
