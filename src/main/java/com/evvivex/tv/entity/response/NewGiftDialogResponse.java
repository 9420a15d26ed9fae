/*
 * Holds a coin balance String, a list of GiftBean items and a list of RankBean entries; all three
 * are null until set.
 */
package com.evvivex.tv.entity.response;

import java.util.List;

public class NewGiftDialogResponse {
    /**
     * coin is a String while GiftBean.price is an int, so comparing the two needs coin parsed
     * first, e.g. "120" becomes 120 before it is checked against a price of 100.
     */
    private String coin;
    private List<NewGiftDialogResponse.GiftBean> gift;
    private List<NewGiftDialogResponse.RankBean> rank;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public List<NewGiftDialogResponse.GiftBean> getGift() {
        return gift;
    }

    public void setGift(List<NewGiftDialogResponse.GiftBean> gift) {
        this.gift = gift;
    }

    public List<NewGiftDialogResponse.RankBean> getRank() {
        return rank;
    }

    public void setRank(List<NewGiftDialogResponse.RankBean> rank) {
        this.rank = rank;
    }

    public static class GiftBean {
        private String icon;
        private String id;
        /**
         * is_msg and num are ints that read 0 when unset.
         */
        private int is_msg;
        private String name;
        private int num;
        private int price;
        /**
         * selected is kept per item and nothing here clears it on other items, so one-at-a-time
         * selection must be kept by whoever calls setSelected.
         */
        private boolean selected;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIs_msg() {
            return is_msg;
        }

        public void setIs_msg(int is_msg) {
            this.is_msg = is_msg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Each RankBean holds only an avatar, so rank entries carry no name or score.
     */
    public static class RankBean {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
