/*
 * Message type whose body is an onlooker entry from the room enter/exit response, returned through
 * an override of BaseMq's getBody.
 */
package com.welnoren.wawaji.respone;

import welnoren.com.commentlib.model.BaseMq;

public class CatchTurnRep extends BaseMq{
  private EnterOutRoomRsp.ResultBean.OnlookerDTOListBean body;

    @Override
    public EnterOutRoomRsp.ResultBean.OnlookerDTOListBean getBody() {
        return body;
    }

    public void setBody(EnterOutRoomRsp.ResultBean.OnlookerDTOListBean body) {
        this.body = body;
    }
}
