/*
 * Extends BaseResponse with a payload holding a list of account entries, each made of four
 * strings. The entries are Parcelable, so one can be passed between Android components.
 * writeToParcel writes the four strings in a fixed order, and the Parcel constructor reads them
 * back in that same order.
 */
package com.evvivex.tv.entity.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.star.baselibrary.entity.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class AccountListBean extends BaseResponse<AccountListBean.DataBean> {

    public static class DataBean {
        private List<AccountListBean.DataBean.ListBean> list;

        public List<AccountListBean.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<AccountListBean.DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Parcelable {
            private String account;
            private String account_type;
            private String card_name;
            private String id;

            /**
             * Leaves every field null, for code that fills an entry through the setters.
             */
            public ListBean() {
            }

            /**
             * Reads must follow the order of writeToParcel exactly. A new field must go at the
             * same position in both methods, or values shift into the wrong fields.
             */
            protected ListBean(Parcel in) {
                account = in.readString();
                account_type = in.readString();
                card_name = in.readString();
                id = in.readString();
            }

            /**
             * Android looks up this static CREATOR field by name to rebuild entries, so it must
             * stay public, static and named CREATOR.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            @Override
            public int describeContents() {
                // Zero because no entry holds a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(account);
                dest.writeString(account_type);
                dest.writeString(card_name);
                dest.writeString(id);
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getAccount_type() {
                return account_type;
            }

            public void setAccount_type(String account_type) {
                this.account_type = account_type;
            }

            public String getCard_name() {
                return card_name;
            }

            public void setCard_name(String card_name) {
                this.card_name = card_name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
