/*
 * Wraps a UserInfoBean as the result field of a BaseResponse; result stays null until set.
 */
package com.welnoren.wawaji.respone;

import welnoren.com.commentlib.base.BaseResponse;
import welnoren.com.commentlib.model.UserInfoBean;

/**
 * desc : 用户信息返回实体
 *
 */
public class UserInfoRsp extends BaseResponse {
    private UserInfoBean result;

    public UserInfoBean getResult() {
        return result;
    }

    public void setResult(UserInfoBean result) {
        this.result = result;
    }
}
