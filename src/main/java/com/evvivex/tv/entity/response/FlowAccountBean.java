/*
 * Types a response whose payload is a DataBean, which holds a minimum limit, a ratio, a
 * convertible amount and a default account. DataBean and its nested DefaultAccountBean are
 * Parcelable, so the payload can be handed between Android components, with the account parcelled
 * inside DataBean. The only constructors shown for both classes take a Parcel; setters change
 * fields afterward.
 */
package com.evvivex.tv.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.star.baselibrary.entity.BaseResponse;

/**
 * The type argument fixes BaseResponse's payload type as DataBean.
 */
public class FlowAccountBean extends BaseResponse<FlowAccountBean.DataBean> {
    /**
     * Static nested class, so it exists without an outer FlowAccountBean; only this payload, not
     * the outer response, is Parcelable.
     */
    public static class DataBean implements Parcelable {
        /**
         * Rebuilds a DataBean through the protected constructor below, which reads fields in
         * writeToParcel's order.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        private String system_limit;//系统最低体现
        private String change_ratio;//转换比例
        private DefaultAccountBean default_account;
        private String can_millet;//可转额

        /**
         * Reads two strings, the nested account, then one string; this must match writeToParcel,
         * as a Parcel is read in sequence.
         */
        protected DataBean(Parcel in) {
            system_limit = in.readString();
            change_ratio = in.readString();
            // readParcelable reads the class name that writeParcelable stored, loads it with this
            // class loader and calls that class's CREATOR; a null written there comes back as
            // null.
            default_account = in.readParcelable(DefaultAccountBean.class.getClassLoader());
            can_millet = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(system_limit);
            dest.writeString(change_ratio);
            // Writes the account's class name followed by its own writeToParcel output, passing
            // the flags through.
            dest.writeParcelable(default_account, flags);
            dest.writeString(can_millet);
        }

        /**
         * 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String getSystem_limit() {
            return system_limit;
        }

        public void setSystem_limit(String system_limit) {
            this.system_limit = system_limit;
        }

        public String getChange_ratio() {
            return change_ratio;
        }

        public void setChange_ratio(String change_ratio) {
            this.change_ratio = change_ratio;
        }

        public DefaultAccountBean getDefault_account() {
            return default_account;
        }

        public void setDefault_account(DefaultAccountBean default_account) {
            this.default_account = default_account;
        }

        public String getCan_millet() {
            return can_millet;
        }

        public void setCan_millet(String can_millet) {
            this.can_millet = can_millet;
        }

        /**
         * Parcelled as four strings in a fixed order: account_type, card_name, account, id.
         */
        public static class DefaultAccountBean implements Parcelable {

            private String account_type;
            private String card_name;
            private String account;
            private String id;

            /**
             * Reads in the same order writeToParcel writes; reordering one side alone swaps values
             * between fields.
             */
            protected DefaultAccountBean(Parcel in) {
                account_type = in.readString();
                card_name = in.readString();
                account = in.readString();
                id = in.readString();
            }

            /**
             * Placement after the constructor does not matter; the framework finds it by the
             * public static name CREATOR.
             */
            public static final Creator<DefaultAccountBean> CREATOR = new Creator<DefaultAccountBean>() {
                @Override
                public DefaultAccountBean createFromParcel(Parcel in) {
                    return new DefaultAccountBean(in);
                }

                @Override
                public DefaultAccountBean[] newArray(int size) {
                    return new DefaultAccountBean[size];
                }
            };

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

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * 0 because no field holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(account_type);
                dest.writeString(card_name);
                dest.writeString(account);
                dest.writeString(id);
            }
        }
    }
}
