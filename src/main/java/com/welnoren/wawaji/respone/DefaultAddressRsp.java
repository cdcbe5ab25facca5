/*
 * Wraps one address, reusing the list item type addressListRsp.DataBean, so a default address and
 * a list entry share the same shape.
 */
package com.welnoren.wawaji.respone;

import welnoren.com.commentlib.model.BaseRespone;

/**
 * 默认收货地址。
 */
public class DefaultAddressRsp extends BaseRespone {

    private addressListRsp.DataBean data;

    public addressListRsp.DataBean getData() {
        return data;
    }

    public void setData(addressListRsp.DataBean data) {
        this.data = data;
    }
}
