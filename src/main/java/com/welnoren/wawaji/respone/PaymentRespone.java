/*
 * Adds a PaymentBean payload named data to BaseRespone; data stays null until something sets it.
 */
package com.welnoren.wawaji.respone;

import com.welnoren.wawaji.model.entity.PaymentBean;

import welnoren.com.commentlib.model.BaseRespone;

/**
 * 支付成功 扣币后返回的数据
 */
public class PaymentRespone extends BaseRespone {
    private PaymentBean data;

    public PaymentBean getData() {
        return data;
    }

    public void setData(PaymentBean data) {
        this.data = data;
    }
}
