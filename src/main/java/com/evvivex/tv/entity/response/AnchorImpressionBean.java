/*
 * Extends BaseResponse with a payload that is a list of tag entries. Each entry has an id, a name
 * and a color string, plus two int selection values, anchor_select and user_select.
 */
package com.evvivex.tv.entity.response;

import com.star.baselibrary.entity.BaseResponse;
import java.util.List;

public class AnchorImpressionBean extends BaseResponse<List<AnchorImpressionBean.AnchorImpression>> {

    public static class AnchorImpression {
        /**
         * Ints default to 0 when never set, so an entry without this value cannot be told apart
         * from one holding 0.
         */
        private int anchor_select;
        /**
         * Kept as the raw string; nothing here parses it into a color value.
         */
        private String color;
        private String id;
        private String name;
        private int user_select;

        public int getAnchor_select() {
            return anchor_select;
        }

        public void setAnchor_select(int anchor_select) {
            this.anchor_select = anchor_select;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getUser_select() {
            return user_select;
        }

        public void setUser_select(int user_select) {
            this.user_select = user_select;
        }
    }
}
