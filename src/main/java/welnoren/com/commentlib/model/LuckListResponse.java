/*
 * Response listing wheel win records, one entry per win.
 */
package welnoren.com.commentlib.model;

import java.util.List;

import welnoren.com.commentlib.base.BaseResponse;

/**
 * 转盘中奖记录。
 */
public class LuckListResponse extends BaseResponse {

    /**
     * Null when the response has no result.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One win: who won, what was won, and when.
     */
    public static class ResultBean {

        private String userName;
        private String awardName;
        /**
         * Kept as the raw string from the response; nothing here parses it into a date.
         */
        private String lastUpdated;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAwardName() {
            return awardName;
        }

        public void setAwardName(String awardName) {
            this.awardName = awardName;
        }

        public String getLastUpdated() {
            return lastUpdated;
        }

        public void setLastUpdated(String lastUpdated) {
            this.lastUpdated = lastUpdated;
        }
    }
}
