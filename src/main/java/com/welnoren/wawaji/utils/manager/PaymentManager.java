/*
 * A single shared holder, created on the first getInstance call under the class lock; both fields
 * keep their last values until overwritten.
 */
package com.welnoren.wawaji.utils.manager;

/**
 * 记住最近一次下单的订单 id 和金额（分），供微信支付回调时查询和上报。0 表示没有订单。
 */
public class PaymentManager {

    private static PaymentManager instance;

    private int paymentId;
    /**
     * Amount in fen, so 1 yuan is stored as 100.
     */
    private int fen;

    public static synchronized PaymentManager getInstance() {
        if (instance == null) {
            instance = new PaymentManager();
        }
        return instance;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }

    public int getFen() {
        return fen;
    }

    public void setFen(int fen) {
        this.fen = fen;
    }
}
