/*
 * The player's invite code, the invite rule title and text, and whether an inviter is already
 * bound.
 */
package com.welnoren.wawaji.respone;

import welnoren.com.commentlib.base.BaseResponse;

/**
 * 我的邀请码与邀请规则。
 */
public class MineCodeResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String code;
        private String ruleTitle;
        private String ruleContent;
        /**
         * 100 already bound to an inviter, 101 not yet.
         */
        private int bindStatus;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getRuleTitle() {
            return ruleTitle;
        }

        public void setRuleTitle(String ruleTitle) {
            this.ruleTitle = ruleTitle;
        }

        public String getRuleContent() {
            return ruleContent;
        }

        public void setRuleContent(String ruleContent) {
            this.ruleContent = ruleContent;
        }

        /**
         * Neither code is 0, so test for 100 or 101 explicitly; a missing value reads as 0 and
         * matches neither.
         */
        public int getBindStatus() {
            return bindStatus;
        }

        public void setBindStatus(int bindStatus) {
            this.bindStatus = bindStatus;
        }
    }
}
