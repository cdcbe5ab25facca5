/*
 * Adds two fields to those LuckInfoRequset already holds: the msCode string and the app version as
 * an int, each a plain getter and setter.
 */
package com.welnoren.wawaji.respone;

import welnoren.com.commentlib.model.LuckInfoRequset;

/**
 * 获取金币卡列表时参与签名的请求参数。
 */
public class PayListReq extends LuckInfoRequset {

    private String msCode;
    private int appVersion;

    public String getMsCode() {
        return msCode;
    }

    public void setMsCode(String msCode) {
        this.msCode = msCode;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }
}
