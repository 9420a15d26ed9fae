/*
 * Holds the outcome of a purchase: an order number, an id, payment and membership status strings,
 * and the expiry in two forms, an int and a string. It has only getters and setters, and the two
 * expiry fields are stored independently.
 */
package com.evvivex.tv.entity.response;

public class BuyVipResponse {

    private String order_no;
    private String vip_id;
    private String pay_status;
    private String vip_status;
    /**
     * Int, so it reads 0 when absent; nothing here keeps it in step with vip_expire_str.
     */
    private int vip_expire;
    private String vip_expire_str;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getVip_id() {
        return vip_id;
    }

    public void setVip_id(String vip_id) {
        this.vip_id = vip_id;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getVip_status() {
        return vip_status;
    }

    public void setVip_status(String vip_status) {
        this.vip_status = vip_status;
    }

    public int getVip_expire() {
        return vip_expire;
    }

    public void setVip_expire(int vip_expire) {
        this.vip_expire = vip_expire;
    }

    public String getVip_expire_str() {
        return vip_expire_str;
    }

    public void setVip_expire_str(String vip_expire_str) {
        this.vip_expire_str = vip_expire_str;
    }
}
