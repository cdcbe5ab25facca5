/*
 * Extends LuckInfoRequset with one paymentRecordVO field. The field has the same name as its type,
 * so inside this class that name in an expression refers to the field, because Java prefers a
 * variable over a type.
 */
package com.welnoren.wawaji.respone;

import welnoren.com.commentlib.model.LuckInfoRequset;

public class payRecordResponse extends LuckInfoRequset {


    /**
     * paymentRecordVO : {"paymentPlatform":6432,"transferPlatform":"Lily","tradeNo":"Vermont","paymentType":574,"operateStatus":1638,"orderSn":"cillum ex dolore deserunt","payTime":"tempor Ut labore commodo","userNo":"aliqua pariatur dolore","totalCoin":9469,"coinId":0,"coin":3814.51416296504,"money":8678.6843728993,"paymentStatus":6571}
     */

    private paymentRecordVO paymentRecordVO;

    public paymentRecordVO getPaymentRecordVO() {
        return paymentRecordVO;
    }

    public void setPaymentRecordVO(paymentRecordVO paymentRecordVO) {
        this.paymentRecordVO = paymentRecordVO;
    }


}
