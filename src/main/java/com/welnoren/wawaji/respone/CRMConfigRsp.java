/*
 * Configuration fetched at startup: a tab list packed into one string and a review status.
 */
package com.welnoren.wawaji.respone;

import welnoren.com.commentlib.base.BaseResponse;

/**
 * 启动时拉取的配置。
 */
public class CRMConfigRsp extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * "name:index,name:index", see SystemUtil.gettab.
         */
        private String tabs;
        /**
         * Review status, kept as "checkstatus".
         */
        private int status;

        /**
         * For example, "hot:0,new:1" holds two tabs, each name paired with its index; splitting is
         * left to the caller.
         */
        public String getTabs() {
            return tabs;
        }

        public void setTabs(String tabs) {
            this.tabs = tabs;
        }

        /**
         * Returned as the raw int; its meaning is decided by whoever reads it.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
