/*
 * Types a response whose payload is a list of AnchorLabel items by fixing BaseResponse's type
 * argument. The response and each item implement Serializable, so a label list can go through Java
 * serialization as long as what BaseResponse holds can too.
 */
package com.evvivex.tv.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 标签接口
 */
public class AnchorLabelResp extends BaseResponse<List<AnchorLabelResp.AnchorLabel>> implements Serializable {

    /**
     * Static nested and Serializable on its own, so single labels can be passed without the
     * enclosing response.
     */
    public static class AnchorLabel implements Serializable{
        private int anchor;
        private String label;
        /**
         * Int, so it reads 0 when never set.
         */
        private int seletor;

        public int getAnchor() {
            return anchor;
        }

        public void setAnchor(int anchor) {
            this.anchor = anchor;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getSeletor() {
            return seletor;
        }

        public void setSeletor(int seletor) {
            this.seletor = seletor;
        }
    }
}
