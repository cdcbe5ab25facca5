/*
 * Response model that extends BaseResponse with one ResultBean describing a user's level and its
 * point and coin values. ResultBean implements Parcelable, so it can be flattened into an Android
 * Parcel and rebuilt from one. Its Parcel constructor and writeToParcel handle the same fields in
 * one fixed order. CREATOR is the factory Android uses to rebuild single instances and arrays.
 */
package welnoren.com.commentlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import welnoren.com.commentlib.base.BaseResponse;

public class levelRsp extends BaseResponse{

    /**
     * Stays null until setResult is called; getResult returns it without a check.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so a ResultBean can be created and parcelled without any levelRsp
     * instance.
     */
    public static class ResultBean implements Parcelable{

        private long userLevelId;/**UserLevelId*/
        private long userId;/**用户ID*/
        private int levelId;/**等级ID*/
        private String levelName;/**等级名*/
        private String levelDesc_;/**等级说明*/
        private int levelRank;/**等级关联的排名*/
        private String levelIcon;/**等级关联的图标*/
        private int points;/**当前等级在已经获取的积分*/
        private int needPoints;/**升到下一个等级还需要多少积分*/
        private int status;/**等级的状态*/
        private int increasePoints;/**积分增长值*/
        private int increaseCoins;/**金币增长值*/
        private String levelTitle;/**等级的称号*/
        /**
         * minimumPoints, maximumPoints and nextIncreaseCoins are boxed Long, unlike the int and
         * long fields above, so each can hold null as well as a number.
         */
        private Long minimumPoints;/**等级所需的最少积分*/
        private Long maximumPoints;/**等级可以获得的最大积分*/
        private Long nextIncreaseCoins;/**下次升级的金币增长值*/

        /**
         * No-argument constructor leaves every field at its default: 0 for the primitive numbers
         * and null for the String and Long fields. The setters fill them in afterwards.
         */
        public ResultBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. A Parcel stores no field
         * names, so a read that is moved or added without the matching write shifts every later
         * value. For example, swapping the reads of points and needPoints would swap their values.
         */
        protected ResultBean(Parcel in) {
            userLevelId = in.readLong();
            userId = in.readLong();
            levelId = in.readInt();
            levelName = in.readString();
            levelDesc_ = in.readString();
            levelRank = in.readInt();
            levelIcon = in.readString();
            points = in.readInt();
            needPoints = in.readInt();
            status = in.readInt();
            increasePoints = in.readInt();
            increaseCoins = in.readInt();
            levelTitle = in.readString();
            // These three boxed fields come back null when they were written as null.
            maximumPoints = (Long) in.readValue(Long.class.getClassLoader());
            minimumPoints = (Long) in.readValue(Long.class.getClassLoader());
            nextIncreaseCoins = (Long) in.readValue(Long.class.getClassLoader());
        }

        /**
         * Android's Parcelable contract finds this factory by the name CREATOR when rebuilding
         * objects, so it must stay public, static and final.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                // Returns an array of the given size whose slots are all null, as newArray
                // requires. For example, size 3 gives three empty slots.
                return new ResultBean[size];
            }
        };

        public long getUserLevelId() {
            return userLevelId;
        }

        public void setUserLevelId(long userLevelId) {
            this.userLevelId = userLevelId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public int getLevelId() {
            return levelId;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getLevelDesc_() {
            return levelDesc_;
        }

        public void setLevelDesc_(String levelDesc_) {
            this.levelDesc_ = levelDesc_;
        }

        public int getLevelRank() {
            return levelRank;
        }

        public void setLevelRank(int levelRank) {
            this.levelRank = levelRank;
        }

        public String getLevelIcon() {
            return levelIcon;
        }

        public void setLevelIcon(String levelIcon) {
            this.levelIcon = levelIcon;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public int getNeedPoints() {
            return needPoints;
        }

        public void setNeedPoints(int needPoints) {
            this.needPoints = needPoints;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIncreasePoints() {
            return increasePoints;
        }

        public void setIncreasePoints(int increasePoints) {
            this.increasePoints = increasePoints;
        }

        public int getIncreaseCoins() {
            return increaseCoins;
        }

        public void setIncreaseCoins(int increaseCoins) {
            this.increaseCoins = increaseCoins;
        }

        public String getLevelTitle() {
            return levelTitle;
        }

        public void setLevelTitle(String levelTitle) {
            this.levelTitle = levelTitle;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes every field in the order the Parcel constructor reads it back.
            parcel.writeLong(userLevelId);
            parcel.writeLong(userId);
            parcel.writeInt(levelId);
            // writeString accepts null and readString returns it as null, so the String fields
            // round-trip as null without any check.
            parcel.writeString(levelName);
            parcel.writeString(levelDesc_);
            parcel.writeInt(levelRank);
            parcel.writeString(levelIcon);
            parcel.writeInt(points);
            parcel.writeInt(needPoints);
            parcel.writeInt(status);
            parcel.writeInt(increasePoints);
            parcel.writeInt(increaseCoins);
            parcel.writeString(levelTitle);
            // writeValue keeps a null of these boxed values, which writeLong would have to unbox.
            parcel.writeValue(maximumPoints);
            parcel.writeValue(minimumPoints);
            parcel.writeValue(nextIncreaseCoins);
        }

        /**
         * These accessors pass null through unchanged. Unboxing a returned null into a primitive
         * long throws NullPointerException.
         */
        public Long getMinimumPoints() {
            return minimumPoints;
        }

        public void setMinimumPoints(Long minimumPoints) {
            this.minimumPoints = minimumPoints;
        }

        public Long getMaximumPoints() {
            return maximumPoints;
        }

        public void setMaximumPoints(Long maximumPoints) {
            this.maximumPoints = maximumPoints;
        }

        public Long getNextIncreaseCoins() {
            return nextIncreaseCoins;
        }

        public void setNextIncreaseCoins(Long nextIncreaseCoins) {
            this.nextIncreaseCoins = nextIncreaseCoins;
        }
    }
}
