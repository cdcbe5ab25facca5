/*
 * Response holding one page of rooms (machines) plus a total count. Each room is a ResultListBean
 * that implements Parcelable, together with its camera list, so a whole room can travel between
 * screens. The Parcel constructor and writeToParcel must stay in step: both handle the same fields
 * in the same order.
 */
package welnoren.com.commentlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import welnoren.com.commentlib.base.BaseResponse;

/**
 * 房间（娃娃机）列表。
 */
public class RoomListRsp extends BaseResponse {

    /**
     * Null when the response carries no result.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The room list and a separate total count.
     */
    public static class ResultBean {

        /**
         * May be null or empty; nothing here guarantees entries.
         */
        private List<ResultListBean> resultList;
        /**
         * Read separately from resultList; nothing here checks that it equals the list's size.
         */
        private int totalCount;

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * 一个房间；通过 Intent 的 "key_dollbean"、"DollBean" 传递。
         */
        public static class ResultListBean implements Parcelable {

            /**
             * Identifies the goods in the machine; CatchReturnMq reports the same id as a long.
             */
            private long appGoodsId;
            /**
             * Shown to the player, for example in the win text of CatchResultDialogFragment, where
             * a null name becomes empty.
             */
            private String appGoodsName;
            private String coverImg;
            /**
             * 0 idle, 1 in game, anything else maintenance.
             */
            private int deviceStatus;
            /**
             * Coins per game.
             */
            private int discountAppGoodsPrice;
            /**
             * Written and read as a plain string; null survives parcelling.
             */
            private String deviceId;
            private String deviceSN;
            /**
             * Index 0 front camera, index 1 side camera.
             */
            private List<CamerasBean> cameras;

            /**
             * Needed to build a room from parsed data or by hand, since the Parcel constructor is
             * only for CREATOR.
             */
            public ResultListBean() {
            }

            /**
             * Reads the fields in exactly the order writeToParcel writes them: long, string,
             * string, int, int, string, string, typed list. Adding, removing or reordering a field
             * on one side only makes every later read take the wrong bytes.
             */
            protected ResultListBean(Parcel in) {
                appGoodsId = in.readLong();
                appGoodsName = in.readString();
                coverImg = in.readString();
                deviceStatus = in.readInt();
                discountAppGoodsPrice = in.readInt();
                deviceId = in.readString();
                deviceSN = in.readString();
                // createTypedArrayList returns null when writeTypedList wrote a null list, so a
                // null cameras list stays null after parcelling.
                cameras = in.createTypedArrayList(CamerasBean.CREATOR);
            }

            /**
             * Android finds this by its exact name CREATOR; it must stay public static final.
             */
            public static final Creator<ResultListBean> CREATOR = new Creator<ResultListBean>() {
                @Override
                public ResultListBean createFromParcel(Parcel in) {
                    return new ResultListBean(in);
                }

                @Override
                public ResultListBean[] newArray(int size) {
                    // Returns an array of nulls; Android fills it when it reads arrays of rooms.
                    return new ResultListBean[size];
                }
            };

            public long getAppGoodsId() {
                return appGoodsId;
            }

            public void setAppGoodsId(long appGoodsId) {
                this.appGoodsId = appGoodsId;
            }

            public String getAppGoodsName() {
                return appGoodsName;
            }

            public void setAppGoodsName(String appGoodsName) {
                this.appGoodsName = appGoodsName;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public int getDeviceStatus() {
                return deviceStatus;
            }

            public void setDeviceStatus(int deviceStatus) {
                this.deviceStatus = deviceStatus;
            }

            public int getDiscountAppGoodsPrice() {
                return discountAppGoodsPrice;
            }

            public void setDiscountAppGoodsPrice(int discountAppGoodsPrice) {
                this.discountAppGoodsPrice = discountAppGoodsPrice;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public String getDeviceSN() {
                return deviceSN;
            }

            public void setDeviceSN(String deviceSN) {
                this.deviceSN = deviceSN;
            }

            public List<CamerasBean> getCameras() {
                return cameras;
            }

            public void setCameras(List<CamerasBean> cameras) {
                this.cameras = cameras;
            }

            /**
             * 0 because no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The flags argument i is not used. The write order here is the one the Parcel
             * constructor depends on.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeLong(appGoodsId);
                parcel.writeString(appGoodsName);
                parcel.writeString(coverImg);
                parcel.writeInt(deviceStatus);
                parcel.writeInt(discountAppGoodsPrice);
                parcel.writeString(deviceId);
                parcel.writeString(deviceSN);
                // Writes each camera through its own writeToParcel, so CamerasBean must be
                // Parcelable.
                parcel.writeTypedList(cameras);
            }

            /**
             * One camera stream of a room, holding only its RTMP address.
             */
            public static class CamerasBean implements Parcelable {

                private String rtmpAddress;

                public CamerasBean() {
                }

                /**
                 * Reads back the single string that writeToParcel writes.
                 */
                protected CamerasBean(Parcel in) {
                    rtmpAddress = in.readString();
                }

                /**
                 * Required by the typed-list calls in ResultListBean for rebuilding cameras.
                 */
                public static final Creator<CamerasBean> CREATOR = new Creator<CamerasBean>() {
                    @Override
                    public CamerasBean createFromParcel(Parcel in) {
                        return new CamerasBean(in);
                    }

                    @Override
                    public CamerasBean[] newArray(int size) {
                        return new CamerasBean[size];
                    }
                };

                public String getRtmpAddress() {
                    return rtmpAddress;
                }

                public void setRtmpAddress(String rtmpAddress) {
                    this.rtmpAddress = rtmpAddress;
                }

                /**
                 * 0 because no file descriptors are written.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Its one field must stay in step with the Parcel constructor.
                 */
                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeString(rtmpAddress);
                }
            }
        }
    }
}
