/*
 * Response describing one user's coin tree in three nested levels. The outer wrapper holds result,
 * ResultBean holds account-wide share, water and harvest totals, and UserCoinTreeVOBean holds the
 * tree's own coins, counters, next harvest and water times and a status code. Each class is a
 * plain mutable bean with only Java's default constructor, so nested objects are never created
 * here. getResult() and getUserCoinTreeVO() return null until something sets them, and a chained
 * call such as getResult().getUserCoinTreeVO().getGrowCoins() then throws NullPointerException.
 */
package com.welnoren.wawaji.respone;

import welnoren.com.commentlib.base.BaseResponse;

public class TreeInfoRsp extends BaseResponse {

    /**
     * result : {"userCoinTreeVO":{"userCoinTreeId":1,"userId":2,"growCoins":3,"nextHarvestTime":1551773990000,"nextWaterTime":1551773990000,"waterTimes":4,"shareTimes":5,"status":6},"userId":59,"leftShareTimes":60,"totalShareTimes":61,"totalWaterTimes":62,"totalHarvestCoins":63}
     */

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Totals for the user; each counter is an int, so it can hold values up to 2147483647.
     */
    public static class ResultBean {
        /**
         * userCoinTreeVO : {"userCoinTreeId":1,"userId":2,"growCoins":3,"nextHarvestTime":1551773990000,"nextWaterTime":1551773990000,"waterTimes":4,"shareTimes":5,"status":6}
         * userId : 59
         * leftShareTimes : 60
         * totalShareTimes : 61
         * totalWaterTimes : 62
         * totalHarvestCoins : 63
         */

        private UserCoinTreeVOBean userCoinTreeVO;
        /**
         * The same name also appears as userId inside userCoinTreeVO; the two copies are stored
         * separately and nothing here checks that they match.
         */
        private int userId;
        /**
         * Remaining shares, kept apart from totalShareTimes; no relation between the two is
         * computed or enforced in this class.
         */
        private int leftShareTimes;
        private int totalShareTimes;
        private int totalWaterTimes;
        private int totalHarvestCoins;

        public UserCoinTreeVOBean getUserCoinTreeVO() {
            return userCoinTreeVO;
        }

        public void setUserCoinTreeVO(UserCoinTreeVOBean userCoinTreeVO) {
            this.userCoinTreeVO = userCoinTreeVO;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getLeftShareTimes() {
            return leftShareTimes;
        }

        public void setLeftShareTimes(int leftShareTimes) {
            this.leftShareTimes = leftShareTimes;
        }

        public int getTotalShareTimes() {
            return totalShareTimes;
        }

        public void setTotalShareTimes(int totalShareTimes) {
            this.totalShareTimes = totalShareTimes;
        }

        public int getTotalWaterTimes() {
            return totalWaterTimes;
        }

        public void setTotalWaterTimes(int totalWaterTimes) {
            this.totalWaterTimes = totalWaterTimes;
        }

        public int getTotalHarvestCoins() {
            return totalHarvestCoins;
        }

        public void setTotalHarvestCoins(int totalHarvestCoins) {
            this.totalHarvestCoins = totalHarvestCoins;
        }

        /**
         * The tree record itself; its id is a long while both userId fields are ints.
         */
        public static class UserCoinTreeVOBean {
            /**
             * userCoinTreeId : 1
             * userId : 2
             * growCoins : 3
             * nextHarvestTime : 1551773990000
             * nextWaterTime : 1551773990000
             * waterTimes : 4
             * shareTimes : 5
             * status : 6
             */

            private long userCoinTreeId;
            private int userId;
            /**
             * Stored as given; nothing here adds to it or resets it.
             */
            private int growCoins;
            /**
             * A long because millisecond values such as the sample 1551773990000 exceed the int
             * limit of 2147483647, so an int field would overflow.
             */
            private long nextHarvestTime;
            /**
             * Same width as nextHarvestTime; neither time is compared with the current clock
             * anywhere in this class.
             */
            private long nextWaterTime;
            /**
             * Per-tree counter, stored independently of totalWaterTimes in ResultBean.
             */
            private int waterTimes;
            private int shareTimes;
            /**
             * Bare int code; this class defines no constants or meanings for its values.
             */
            private int status;

            public long getUserCoinTreeId() {
                return userCoinTreeId;
            }

            public void setUserCoinTreeId(long userCoinTreeId) {
                this.userCoinTreeId = userCoinTreeId;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getGrowCoins() {
                return growCoins;
            }

            public void setGrowCoins(int growCoins) {
                this.growCoins = growCoins;
            }

            public long getNextHarvestTime() {
                return nextHarvestTime;
            }

            public void setNextHarvestTime(long nextHarvestTime) {
                this.nextHarvestTime = nextHarvestTime;
            }

            public long getNextWaterTime() {
                return nextWaterTime;
            }

            public void setNextWaterTime(long nextWaterTime) {
                this.nextWaterTime = nextWaterTime;
            }

            public int getWaterTimes() {
                return waterTimes;
            }

            public void setWaterTimes(int waterTimes) {
                this.waterTimes = waterTimes;
            }

            public int getShareTimes() {
                return shareTimes;
            }

            public void setShareTimes(int shareTimes) {
                this.shareTimes = shareTimes;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
