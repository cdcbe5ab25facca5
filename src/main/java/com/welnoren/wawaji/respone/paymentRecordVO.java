/*
 * Plain value object for one payment record: two status ints, a payment id, the trade number
 * string and a long user id. It has no base class and no checks, so each field stays 0 or null
 * until set.
 */
package com.welnoren.wawaji.respone;

/**
 * 支付完成后上报的支付记录。
 */
public class paymentRecordVO {

    private int payStatus;
    private int paymentId;
    private int status;
    private String tradeNo;
    private long userId;

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
