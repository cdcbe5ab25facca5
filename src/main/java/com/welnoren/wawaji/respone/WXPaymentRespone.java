/*
 * Like PaymentRespone, adds a data payload to BaseRespone, here a WXPaymentBean; data stays null
 * until set.
 */
package com.welnoren.wawaji.respone;

import com.welnoren.wawaji.model.entity.WXPaymentBean;

import welnoren.com.commentlib.model.BaseRespone;

public class WXPaymentRespone extends BaseRespone {
    private WXPaymentBean data;

    public WXPaymentBean getData() {
        return data;
    }

    public void setData(WXPaymentBean data) {
        this.data = data;
    }
}
