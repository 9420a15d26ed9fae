/*
 * Holds an order number and an order type, both Strings with no checks, which stay null until
 * their setters are called.
 */
package com.evvivex.tv.entity.response;

public class PaymentOrderNoResponse {
    private String order_no;
    private String order_type;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }
}
