/*
 * Types the library BaseResponse with a list of DataBean records, each with amount, create_time,
 * total and trade_type. All four are strings, so amounts and times need parsing before any sum,
 * sort or comparison. Compared as strings they order by characters, so "9" sorts after "10".
 */
package com.evvivex.tv.entity.response;

import com.star.baselibrary.entity.BaseResponse;
import java.util.List;

public class ConsumerDetails extends BaseResponse<List<ConsumerDetails.DataBean>> {

    public static class DataBean {
        private String amount;
        private String create_time;
        private String total;
        private String trade_type;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(String trade_type) {
            this.trade_type = trade_type;
        }
    }
}
