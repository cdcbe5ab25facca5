/*
 * Result of starting a game: the token for the round and its length in seconds, wrapped in the
 * common response.
 */
package com.welnoren.wawaji.respone;

import welnoren.com.commentlib.base.BaseResponse;

/**
 * 开始游戏的返回。
 */
public class BaseDollResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Game token sent with every move.
         */
        private String jwt;
        /**
         * Round length in seconds, e.g. 30 for a thirty-second countdown.
         */
        private int gameSeconds;

        public String getJwt() {
            return jwt;
        }

        public void setJwt(String jwt) {
            this.jwt = jwt;
        }

        public int getGameSeconds() {
            return gameSeconds;
        }

        public void setGameSeconds(int gameSeconds) {
            this.gameSeconds = gameSeconds;
        }
    }
}
