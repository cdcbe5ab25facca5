/*
 * Plain mutable request bean with no validation. Unset strings stay null and unset numbers stay 0,
 * so each field has to be filled through its setter before use.
 */
package com.welnoren.wawaji.respone;

/**
 * 支付回传给app后台信息
 */
public class PostResultReq {

    /**
     * apiToken : fsfsfs
     * paymentInfoVO : {"coinId":"9880","tradeNo":"882"}
     * userNo : 10010
     * applicationVersion : 1
     * timestamp : 69897897
     */

    private String apiToken;
    /**
     * Nested object of the lowercase class paymentInfoVO, which carries coinId and tradeNo as
     * strings.
     */
    private paymentInfoVO paymentInfoVO;
    private String userNo;
    /**
     * An int, unlike the string auditing_version in ConfigBean.
     */
    private int applicationVersion;
    /**
     * A long, so millisecond timestamps above the int limit of 2147483647 fit.
     */
    private long timestamp;
    /**
     * Not listed in the sample above; stays null unless setMsCode is called.
     */
    private String msCode;

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public paymentInfoVO getPaymentInfoVO() {
        return paymentInfoVO;
    }

    public void setPaymentInfoVO(paymentInfoVO paymentInfoVO) {
        this.paymentInfoVO = paymentInfoVO;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public int getApplicationVersion() {
        return applicationVersion;
    }

    public void setApplicationVersion(int applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMsCode() {
        return msCode;
    }

    public void setMsCode(String msCode) {
        this.msCode = msCode;
    }
}
