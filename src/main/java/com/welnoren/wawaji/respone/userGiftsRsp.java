/*
 * Lists the login gifts; each ResultBean is Parcelable so the list can be passed between screens
 * in an Intent. writeToParcel and the Parcel constructor must handle giftId, giftType,
 * goodsCoverImg, giftName and desc_ in the same order and with the same types.
 */
package com.welnoren.wawaji.respone;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import welnoren.com.commentlib.base.BaseResponse;

/**
 * 登录礼包。
 */
public class userGiftsRsp extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * 一份礼物；列表通过 Intent 的 "giftList" 传递。
     */
    public static class ResultBean implements Parcelable {

        /**
         * A long, so it is written with writeLong and read with readLong; writing it with writeInt
         * instead would misalign every later field.
         */
        private long giftId;
        /**
         * 1 doll, 2 coins.
         */
        private int giftType;
        private String goodsCoverImg;
        private String giftName;
        private String desc_;

        /**
         * Empty constructor for building a bean through setters.
         */
        public ResultBean() {
        }

        protected ResultBean(Parcel in) {
            // Reads the long first, then the int, then the three strings, mirroring writeToParcel.
            giftId = in.readLong();
            giftType = in.readInt();
            goodsCoverImg = in.readString();
            giftName = in.readString();
            desc_ = in.readString();
        }

        /**
         * Lets Android rebuild beans from a Parcel, both single items and arrays.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        public long getGiftId() {
            return giftId;
        }

        public void setGiftId(long giftId) {
            this.giftId = giftId;
        }

        public int getGiftType() {
            return giftType;
        }

        public void setGiftType(int giftType) {
            this.giftType = giftType;
        }

        public String getGoodsCoverImg() {
            return goodsCoverImg;
        }

        public void setGoodsCoverImg(String goodsCoverImg) {
            this.goodsCoverImg = goodsCoverImg;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getDesc_() {
            return desc_;
        }

        public void setDesc_(String desc_) {
            this.desc_ = desc_;
        }

        @Override
        public int describeContents() {
            // 0: no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // This order is the contract with the Parcel constructor: if giftName were written
            // before goodsCoverImg, the image field would receive the name on the other side.
            parcel.writeLong(giftId);
            parcel.writeInt(giftType);
            parcel.writeString(goodsCoverImg);
            parcel.writeString(giftName);
            parcel.writeString(desc_);
        }
    }
}
