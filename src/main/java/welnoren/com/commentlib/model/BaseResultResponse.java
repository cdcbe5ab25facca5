/*
 * Response holding a single string result. The string's meaning depends on the request.
 */
package welnoren.com.commentlib.model;

import welnoren.com.commentlib.base.BaseResponse;

/**
 * result 为一个字符串的返回（请求令牌、围观头像地址串、提示语等）。
 */
public class BaseResultResponse extends BaseResponse {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
