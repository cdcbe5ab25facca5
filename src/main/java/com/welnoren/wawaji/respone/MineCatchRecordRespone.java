/*
 * One page of game records, used for both the player's own history and a room's history: a list of
 * rounds plus the total count across all pages.
 */
package com.welnoren.wawaji.respone;

import java.util.List;

import welnoren.com.commentlib.base.BaseResponse;

/**
 * 抓取记录（分页）：我的抓取记录与房间的抓取记录。
 */
public class MineCatchRecordRespone extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Holds only this page's rounds, so its size can be smaller than totalCount.
         */
        private List<ResultListBean> resultList;
        /**
         * Total across all pages. For example, at 20 per page a total of 45 means three pages, and
         * the last holds 5.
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
         * 一局游戏：谁玩的、哪台机器、结果与时间。
         */
        public static class ResultListBean {

            private String nickname;
            private String avatar;
            private String appGoodsName;
            private String coverImg;
            /**
             * 1 caught, 2 missed.
             */
            private int operateResult;
            /**
             * Epoch ms.
             */
            private long createAt;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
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

            /**
             * Compare with 1 and 2; any other value, including a missing 0, is neither caught nor
             * missed.
             */
            public int getOperateResult() {
                return operateResult;
            }

            public void setOperateResult(int operateResult) {
                this.operateResult = operateResult;
            }

            /**
             * Milliseconds, so it passes straight to new Date(createAt) without scaling.
             */
            public long getCreateAt() {
                return createAt;
            }

            public void setCreateAt(long createAt) {
                this.createAt = createAt;
            }
        }
    }
}
