/*
 * Response wrapper whose result is a single room entry of RoomListRsp's ResultListBean type, not a
 * whole room list.
 */
package com.welnoren.wawaji.respone;

import welnoren.com.commentlib.base.BaseResponse;
import welnoren.com.commentlib.model.RoomListRsp;

public class RoomBeanResult extends BaseResponse {

    private RoomListRsp.ResultBean.ResultListBean result;

    public RoomListRsp.ResultBean.ResultListBean getResult() {
        return result;
    }

    public void setResult(RoomListRsp.ResultBean.ResultListBean resultBean) {
        this.result = resultBean;
    }
}
