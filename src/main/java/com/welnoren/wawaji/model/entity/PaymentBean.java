/*
 * Holds one top-up order as read from the server: its id, trade number, amount and payment status,
 * with plain accessors.
 */
package com.welnoren.wawaji.model.entity;

/**
 * 充值订单（创建订单与查询订单的 data；也是充值记录的一条）。
 */
public class PaymentBean {

    private int id;
    private String trade_no;
    /**
     * In yuan, e.g. "6.00".
     */
    private String money;
    /**
     * "paid" once paid.
     */
    private String status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    /**
     * Returned as text, e.g. "6.00"; any arithmetic needs it parsed first, and it is in yuan,
     * unlike the fen prices of the coin cards.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
