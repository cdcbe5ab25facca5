/*
 * List of coin cards offered for purchase, wrapped in the common response. Each card can be handed
 * between screens as a Parcelable. Its constructor reads the fields from a Parcel in exactly the
 * order writeToParcel writes them.
 */
package com.welnoren.wawaji.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 可购买的金币卡列表。
 */
public class RechargeGoodsResponse extends BaseResponse {

    /**
     * The cards in the order the server sends them; nothing here sorts or filters them by card
     * type.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * 一张金币卡；通过 Intent 的 "intent_recharge_bean" 传递。
     */
    public static class ResultBean implements Parcelable {

        private int coinId;
        /**
         * 1 pinned first, 4 week/month card, 5 hidden.
         */
        private int cardTypeCode;
        private String name;
        private String dateCreated;
        /**
         * In fen.
         */
        private int originalPrice;
        private int coins;
        private String description;
        private String giftTags;

        /**
         * Lets a card be built empty and filled through the setters, next to the Parcel
         * constructor below.
         */
        public ResultBean() {
        }

        /**
         * Reads int, int, string, string, int, int, string, string, the same order writeToParcel
         * uses. Adding, removing or reordering a field on one side without the other shifts every
         * later value, so, for example, price would be read from the slot holding coins.
         */
        protected ResultBean(Parcel in) {
            coinId = in.readInt();
            cardTypeCode = in.readInt();
            name = in.readString();
            dateCreated = in.readString();
            originalPrice = in.readInt();
            coins = in.readInt();
            description = in.readString();
            giftTags = in.readString();
        }

        /**
         * The Parcelable contract requires this public static CREATOR field; Android calls it to
         * rebuild a card on the receiving side.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                // Returns an array of nulls of the requested size, to be filled by
                // createFromParcel.
                return new ResultBean[size];
            }
        };

        public int getCoinId() {
            return coinId;
        }

        public void setCoinId(int coinId) {
            this.coinId = coinId;
        }

        /**
         * Returned as the raw code; deciding where a card is placed, or whether it is shown at
         * all, is left to the caller.
         */
        public int getCardTypeCode() {
            return cardTypeCode;
        }

        public void setCardTypeCode(int cardTypeCode) {
            this.cardTypeCode = cardTypeCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        /**
         * In fen, so 600 is 6.00 yuan; divide by 100 to show yuan.
         */
        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getCoins() {
            return coins;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getGiftTags() {
            return giftTags;
        }

        public void setGiftTags(String giftTags) {
            this.giftTags = giftTags;
        }

        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(coinId);
            parcel.writeInt(cardTypeCode);
            parcel.writeString(name);
            parcel.writeString(dateCreated);
            parcel.writeInt(originalPrice);
            parcel.writeInt(coins);
            parcel.writeString(description);
            parcel.writeString(giftTags);
        }
    }
}
