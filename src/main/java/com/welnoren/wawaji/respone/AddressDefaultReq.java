/*
 * Extends the add/edit body with the address id, so every address field is sent with it.
 */
package com.welnoren.wawaji.respone;

/**
 * 设为默认地址的请求体：整条地址连同 id 一起提交。
 */
public class AddressDefaultReq extends AddressAddReq {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
