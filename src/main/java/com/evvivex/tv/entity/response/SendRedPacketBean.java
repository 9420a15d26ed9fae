/*
 * Response whose payload is a SendRedPacket holding a single red_id string, carried inside the
 * shared BaseResponse type.
 */
package com.evvivex.tv.entity.response;

import com.star.baselibrary.entity.BaseResponse;

public class SendRedPacketBean extends BaseResponse<SendRedPacketBean.SendRedPacket> {

    /**
     * red_id stays null until set, and it is kept as text.
     */
    public static class SendRedPacket{

        /**
         * red_id : 186032818122030461
         */

        private String red_id;

        public String getRed_id() {
            return red_id;
        }

        public void setRed_id(String red_id) {
            this.red_id = red_id;
        }
    }
    
}
