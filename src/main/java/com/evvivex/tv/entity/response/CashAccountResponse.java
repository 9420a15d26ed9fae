/*
 * Holds three balance values and a cash number, all strings with getters and setters only. Because
 * they are strings, comparing or adding balances needs parsing first, and nothing links
 * total_millet to the other two.
 */
package com.evvivex.tv.entity.response;

public class CashAccountResponse {

    private String millet;
    private String fre_millet;
    private String total_millet;
    private String cash_no;

    public String getMillet() {
        return millet;
    }

    public void setMillet(String millet) {
        this.millet = millet;
    }

    public String getFre_millet() {
        return fre_millet;
    }

    public void setFre_millet(String fre_millet) {
        this.fre_millet = fre_millet;
    }

    public String getTotal_millet() {
        return total_millet;
    }

    public void setTotal_millet(String total_millet) {
        this.total_millet = total_millet;
    }

    public String getCash_no() {
        return cash_no;
    }

    public void setCash_no(String cash_no) {
        this.cash_no = cash_no;
    }
}
