/*
 * Sign-in status response that can also be written to and rebuilt from an Android Parcel. The
 * outer class parcels its result plus the errMsg, msg and resultCode strings it inherits from
 * BaseResponse. ResultBean parcels the sign-in totals, today's flag and a typed list of per-day
 * ContinuousUserSignInVOBean entries, and each entry parcels its own fields. At every level the
 * Parcel constructor reads values in exactly the order writeToParcel writes them, and the static
 * CREATOR is what the platform calls to rebuild each object.
 */
package com.welnoren.wawaji.respone;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import welnoren.com.commentlib.base.BaseResponse;

public class signInInfoRsp extends BaseResponse implements Parcelable {

    /**
     * result
     * : {"userSignInInfoId":16,"userId":7,"totalSignTimes":0,"totalGetCoins":0,"lastSignTime":"","continuousSignTimes":0,"continuousUserSignInVO":[{"userSignInId":23,"dayOrder":24,"userId":25,"signInTime":1553062992000,"getCoins":1,"signIn":true}]}
     */

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }


    /**
     * Sign-in summary. Its Parcel form leaves out lastSignTime, so a copy rebuilt from a Parcel
     * has that field null.
     */
    public static class ResultBean implements Parcelable {
        /**
         * userSignInInfoId : 16
         * userId : 7
         * totalSignTimes : 0
         * totalGetCoins : 0
         * lastSignTime :
         * continuousSignTimes : 0
         * continuousUserSignInVO : [{"userSignInId":23,"dayOrder":24,"userId":25,"signInTime":1553062992000,"getCoins":1,"signIn":true}]
         */

        private long userSignInInfoId;
        private int userId;
        private int totalSignTimes;
        private int totalGetCoins;
        /**
         * Typed Object, and the sample shows it as an empty string; it is never written to or read
         * from a Parcel.
         */
        private Object lastSignTime;
        private int continuousSignTimes;
        /**
         * Not in the sample above; parceled as one byte, 1 for true and 0 for false.
         */
        private boolean todaySign;
        private List<ContinuousUserSignInVOBean> continuousUserSignInVO;

        /**
         * Reads in the same sequence writeToParcel writes: a long, four ints, a byte, then the
         * list. Reordering either side shifts every later read and garbles the values.
         */
        protected ResultBean(Parcel in) {
            userSignInInfoId = in.readLong();
            userId = in.readInt();
            totalSignTimes = in.readInt();
            totalGetCoins = in.readInt();
            continuousSignTimes = in.readInt();
            // Any nonzero byte counts as true, matching the 1 or 0 written for todaySign.
            todaySign = in.readByte() != 0;
            // readTypedList fills a list it is given instead of returning one. The field has no
            // initializer, so here it is always null and a new list is made first.
            if (continuousUserSignInVO == null) {
                continuousUserSignInVO = new ArrayList<>();
            }
            in.readTypedList(continuousUserSignInVO, ContinuousUserSignInVOBean.CREATOR);
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-arg one, so this keeps new
         * ResultBean() available.
         */
        public ResultBean() {

        }

        /**
         * The platform looks up this static field by the name CREATOR to rebuild ResultBean
         * objects from a Parcel; newArray only allocates an array of nulls.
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

        public long getUserSignInInfoId() {
            return userSignInInfoId;
        }

        public void setUserSignInInfoId(long userSignInInfoId) {
            this.userSignInInfoId = userSignInInfoId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getTotalSignTimes() {
            return totalSignTimes;
        }

        public void setTotalSignTimes(int totalSignTimes) {
            this.totalSignTimes = totalSignTimes;
        }

        public int getTotalGetCoins() {
            return totalGetCoins;
        }

        public void setTotalGetCoins(int totalGetCoins) {
            this.totalGetCoins = totalGetCoins;
        }

        public Object getLastSignTime() {
            return lastSignTime;
        }

        public void setLastSignTime(Object lastSignTime) {
            this.lastSignTime = lastSignTime;
        }

        public int getContinuousSignTimes() {
            return continuousSignTimes;
        }

        public void setContinuousSignTimes(int continuousSignTimes) {
            this.continuousSignTimes = continuousSignTimes;
        }

        public boolean isTodaySign() {
            return todaySign;
        }

        public void setTodaySign(boolean todaySign) {
            this.todaySign = todaySign;
        }

        public List<ContinuousUserSignInVOBean> getContinuousUserSignInVO() {
            return continuousUserSignInVO;
        }

        public void setContinuousUserSignInVO(List<ContinuousUserSignInVOBean> continuousUserSignInVO) {
            this.continuousUserSignInVO = continuousUserSignInVO;
        }

        /**
         * 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags argument is unused. The list goes last, and its entries must be read back with
         * ContinuousUserSignInVOBean.CREATOR.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeLong(userSignInInfoId);
            parcel.writeInt(userId);
            parcel.writeInt(totalSignTimes);
            parcel.writeInt(totalGetCoins);
            parcel.writeInt(continuousSignTimes);
            parcel.writeByte((byte) (todaySign ? 1 : 0));
            parcel.writeTypedList(continuousUserSignInVO);
        }

        /**
         * One day's sign-in entry; its six fields go to the Parcel in declaration order.
         */
        public static class ContinuousUserSignInVOBean implements Parcelable {
            /**
             * userSignInId : 23
             * dayOrder : 24
             * userId : 25
             * signInTime : 1553062992000
             * getCoins : 1
             * signIn : true
             */

            private long userSignInId;
            private int dayOrder;
            private int userId;
            /**
             * A long because a millisecond time like the sample 1553062992000 is above the int
             * limit of 2147483647.
             */
            private long signInTime;
            private int getCoins;
            private boolean signIn;

            /**
             * Lets entries be built empty as well as from a Parcel.
             */
            public ContinuousUserSignInVOBean() {
            }

            /**
             * Reads a long, two ints, a long, an int and a byte, the same order writeToParcel uses
             * below.
             */
            protected ContinuousUserSignInVOBean(Parcel in) {
                userSignInId = in.readLong();
                dayOrder = in.readInt();
                userId = in.readInt();
                signInTime = in.readLong();
                getCoins = in.readInt();
                signIn = in.readByte() != 0;
            }

            public static final Creator<ContinuousUserSignInVOBean> CREATOR = new Creator<ContinuousUserSignInVOBean>() {
                @Override
                public ContinuousUserSignInVOBean createFromParcel(Parcel in) {
                    return new ContinuousUserSignInVOBean(in);
                }

                @Override
                public ContinuousUserSignInVOBean[] newArray(int size) {
                    return new ContinuousUserSignInVOBean[size];
                }
            };

            public long getUserSignInId() {
                return userSignInId;
            }

            public void setUserSignInId(long userSignInId) {
                this.userSignInId = userSignInId;
            }

            public int getDayOrder() {
                return dayOrder;
            }

            public void setDayOrder(int dayOrder) {
                this.dayOrder = dayOrder;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public long getSignInTime() {
                return signInTime;
            }

            public void setSignInTime(long signInTime) {
                this.signInTime = signInTime;
            }

            public int getGetCoins() {
                return getCoins;
            }

            public void setGetCoins(int getCoins) {
                this.getCoins = getCoins;
            }

            public boolean isSignIn() {
                return signIn;
            }

            public void setSignIn(boolean signIn) {
                this.signIn = signIn;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Must stay in step with the Parcel constructor above; a new field has to be added to
             * both at the same position.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeLong(userSignInId);
                parcel.writeInt(dayOrder);
                parcel.writeInt(userId);
                parcel.writeLong(signInTime);
                parcel.writeInt(getCoins);
                parcel.writeByte((byte) (signIn ? 1 : 0));
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * result goes first through writeParcelable, which records its class name before its contents,
     * then the three inherited strings; the Parcel constructor reads them back in this order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(result, i);
        parcel.writeString(errMsg);
        parcel.writeString(msg);
        parcel.writeString(resultCode);
    }

    /**
     * No-arg constructor for building a response directly rather than from a Parcel.
     */
    public signInInfoRsp(){

    }
    /**
     * readParcelable uses ResultBean's class loader to find the class named in the Parcel; a null
     * result written by writeParcelable comes back as null.
     */
    protected signInInfoRsp(Parcel in) {
        result = in.readParcelable(ResultBean.class.getClassLoader());
        errMsg = in.readString();
        msg = in.readString();
        resultCode = in.readString();
    }

    /**
     * Rebuilds whole responses, including the nested ResultBean, from a Parcel.
     */
    public static final Creator<signInInfoRsp> CREATOR = new Creator<signInInfoRsp>() {
        @Override
        public signInInfoRsp createFromParcel(Parcel in) {
            return new signInInfoRsp(in);
        }

        @Override
        public signInInfoRsp[] newArray(int size) {
            return new signInInfoRsp[size];
        }
    };

}
