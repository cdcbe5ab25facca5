/*
 * Lists the seeds on offer, each with a long id and an int coin price.
 */
package com.welnoren.wawaji.respone;

import java.util.List;

import welnoren.com.commentlib.base.BaseResponse;

/**
 * 摇钱树可购买的种子。
 */
public class TreeSeedsRsp extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * A long, so it must not be narrowed to int when passed on.
         */
        private long coinSeedId;
        /**
         * A whole number, so no fractional price can be held.
         */
        private int coinPrice;

        public long getCoinSeedId() {
            return coinSeedId;
        }

        public void setCoinSeedId(long coinSeedId) {
            this.coinSeedId = coinSeedId;
        }

        public int getCoinPrice() {
            return coinPrice;
        }

        public void setCoinPrice(int coinPrice) {
            this.coinPrice = coinPrice;
        }
    }
}
