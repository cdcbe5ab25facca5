/*
 * Carries the second wheel's draw result as a ResultBean whose awardId is a string, unlike
 * ResultResponse, whose prize id is an int.
 */
package com.welnoren.wawaji.respone;

import welnoren.com.commentlib.base.BaseResponse;

/**
 * 新转盘（活动 2）抽奖结果。
 */
public class StartPanRsp extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String awardId;

        public String getAwardId() {
            return awardId;
        }

        public void setAwardId(String awardId) {
            this.awardId = awardId;
        }
    }
}
