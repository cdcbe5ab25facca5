/*
 * Pair of a coin id and a trade number, nested in PostResultReq; both are strings even though the
 * sample values are digits.
 */
package com.welnoren.wawaji.respone;

public class paymentInfoVO {
    /**
     * coinId : 9880
     * tradeNo : 882
     */

    private String coinId;
    private String tradeNo;

    public String getCoinId() {
        return coinId;
    }

    public void setCoinId(String coinId) {
        this.coinId = coinId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
