/*
 * Wraps the draw outcome in a ResultBean under result, on BaseResponse rather than the BaseRespone
 * the order responses extend.
 */
package com.welnoren.wawaji.respone;

import welnoren.com.commentlib.base.BaseResponse;

/**
 * 转盘（活动 1）抽奖结果。
 */
public class ResultResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The setter stores any int; the 1 to 8 range is not checked here.
     */
    public static class ResultBean {

        /**
         * Prize number, 1 to 8.
         */
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
