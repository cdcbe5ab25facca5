/*
 * One page of caught dolls and gifts. Each item carries its record id, claim status, kind, name,
 * image, creation time and claim deadline.
 */
package com.welnoren.wawaji.respone;

import java.util.List;

import welnoren.com.commentlib.base.BaseResponse;

/**
 * 我抓到的娃娃与礼物（分页）。
 */
public class MineDollOrGiftRsp extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<ResultListBean> resultList;

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
        }

        /**
         * One caught doll or gift; status and deadline together tell whether it can still be
         * claimed.
         */
        public static class ResultListBean {

            /**
             * Doll record id, sent as doll_record_ids when claiming.
             */
            private long id;
            /**
             * 1 to claim, 2 claimed, 3 expired.
             */
            private int wareStatus;
            /**
             * 2 gift.
             */
            private int type;
            private String wareName;
            private String wareImage;
            /**
             * Epoch ms.
             */
            private long createAt;
            /**
             * Epoch ms until which it can be claimed.
             */
            private long endTime;

            /**
             * A long; the claim request sends these ids as doll_record_ids.
             */
            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            /**
             * Only 1 marks an item still open to claim; 2 and 3 are final.
             */
            public int getWareStatus() {
                return wareStatus;
            }

            public void setWareStatus(int wareStatus) {
                this.wareStatus = wareStatus;
            }

            /**
             * Only 2 (gift) has a meaning given here.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getWareName() {
                return wareName;
            }

            public void setWareName(String wareName) {
                this.wareName = wareName;
            }

            public String getWareImage() {
                return wareImage;
            }

            public void setWareImage(String wareImage) {
                this.wareImage = wareImage;
            }

            public long getCreateAt() {
                return createAt;
            }

            public void setCreateAt(long createAt) {
                this.createAt = createAt;
            }

            /**
             * Milliseconds; endTime minus the current time gives what is left. For example,
             * 86,400,000 ms left is one day.
             */
            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }
        }
    }
}
