/*
 * Holds one flow log record as fifteen String fields and lets it pass between Android components
 * as a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. A Parcel stores no field names, so
 * the two lists must always change together. MilletFlowLogInfo.DataBean.ListBeanX holds these
 * records in its list.
 */
package com.evvivex.tv.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is a String, amounts and times included, so callers must parse values such as rmb or
 * create_time themselves before doing arithmetic or date work.
 */
public class FlowLogInfo implements Parcelable {

    /**
     * ListBeanX also has fields named month, total_millet and total_rmb, once per group; here they
     * are written and read like every other field.
     */
    private String month;
    private String total_millet;
    private String total_rmb;
    private String number;
    private String remark;
    private String card_name;
    private String millet;
    private String rmb;
    private String status;
    private String create_time;
    private String account_type;
    private String account;
    private String flow_time;
    /**
     * status_str and create_time_str are separate values next to status and create_time. No method
     * here derives one from the other, so setting one leaves its pair unchanged.
     */
    private String status_str;
    private String create_time_str;

    /**
     * Leaves every field null; the setters fill them one by one.
     */
    public FlowLogInfo() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. Swapping two lines would, for
     * example, put the remark text into number without any error. readString gives back null where
     * null was written.
     */
    protected FlowLogInfo(Parcel in) {
        month = in.readString();
        total_millet = in.readString();
        total_rmb = in.readString();
        number = in.readString();
        remark = in.readString();
        card_name = in.readString();
        millet = in.readString();
        rmb = in.readString();
        status = in.readString();
        create_time = in.readString();
        account_type = in.readString();
        account = in.readString();
        flow_time = in.readString();
        status_str = in.readString();
        create_time_str = in.readString();
    }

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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getMillet() {
        return millet;
    }

    public void setMillet(String millet) {
        this.millet = millet;
    }

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getFlow_time() {
        return flow_time;
    }

    public void setFlow_time(String flow_time) {
        this.flow_time = flow_time;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public String getCreate_time_str() {
        return create_time_str;
    }

    public void setCreate_time_str(String create_time_str) {
        this.create_time_str = create_time_str;
    }

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used. Each field goes through writeString, which also accepts null, in the
     * order the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(month);
        dest.writeString(total_millet);
        dest.writeString(total_rmb);
        dest.writeString(number);
        dest.writeString(remark);
        dest.writeString(card_name);
        dest.writeString(millet);
        dest.writeString(rmb);
        dest.writeString(status);
        dest.writeString(create_time);
        dest.writeString(account_type);
        dest.writeString(account);
        dest.writeString(flow_time);
        dest.writeString(status_str);
        dest.writeString(create_time_str);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances. newArray
     * returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<FlowLogInfo> CREATOR = new Creator<FlowLogInfo>() {
        @Override
        public FlowLogInfo createFromParcel(Parcel source) {
            return new FlowLogInfo(source);
        }

        @Override
        public FlowLogInfo[] newArray(int size) {
            return new FlowLogInfo[size];
        }
    };


}
