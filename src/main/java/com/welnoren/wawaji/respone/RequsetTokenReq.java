/*
 * Adds two string fields, msCode and requestToken, to the parameters LuckInfoRequset holds; the
 * setters do no checks, so a null value stays null.
 */
package com.welnoren.wawaji.respone;

import welnoren.com.commentlib.model.LuckInfoRequset;

/**
 * 转盘取请求令牌与抽奖时参与签名的请求参数。
 */
public class RequsetTokenReq extends LuckInfoRequset {

    private String msCode;
    private String requestToken;

    public String getMsCode() {
        return msCode;
    }

    public void setMsCode(String msCode) {
        this.msCode = msCode;
    }

    public String getRequestToken() {
        return requestToken;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }
}
