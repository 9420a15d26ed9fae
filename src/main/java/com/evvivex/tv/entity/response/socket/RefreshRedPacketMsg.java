/*
 * Wraps a RedPacketInfo from the parent response package in a DataBean, read through
 * getData().getRedPacket_info().
 */
package com.evvivex.tv.entity.response.socket;

import com.evvivex.tv.entity.response.RedPacketInfo;

public class RefreshRedPacketMsg {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The accessor names follow this field name exactly, so renaming the field renames the
         * bean property.
         */
        private RedPacketInfo redPacket_info;

        public RedPacketInfo getRedPacket_info() {
            return redPacket_info;
        }

        public void setRedPacket_info(RedPacketInfo redPacket_info) {
            this.redPacket_info = redPacket_info;
        }
    }
}
