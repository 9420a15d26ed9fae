/*
 * Types a BaseResponse whose payload is a paged list of groups. DataBean carries a page count and
 * a list of ListBeanX. Each ListBeanX carries a month, two totals as Strings and the FlowLogInfo
 * records grouped under it.
 */
package com.evvivex.tv.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * describe： 小米流水
 */

public class MilletFlowLogInfo extends BaseResponse<MilletFlowLogInfo.DataBean> {

    public static class DataBean {

        /**
         * pages is an int, so it reads 0 until set, not null.
         */
        private int pages;
        private List<ListBeanX> list;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * month, total_millet and total_rmb reuse the names of FlowLogInfo fields. This class only
         * stores the totals it is given and never adds them up from list.
         */
        public static class ListBeanX {

            private String month;
            private String total_millet;
            private String total_rmb;
            private List<FlowLogInfo> list;

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getTotal_millet() {
                return total_millet;
            }

            public void setTotal_millet(String total_millet) {
                this.total_millet = total_millet;
            }

            public String getTotal_rmb() {
                return total_rmb;
            }

            public void setTotal_rmb(String total_rmb) {
                this.total_rmb = total_rmb;
            }

            public List<FlowLogInfo> getList() {
                return list;
            }

            public void setList(List<FlowLogInfo> list) {
                this.list = list;
            }
        }
    }
}
