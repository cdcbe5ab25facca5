/*
 * Response holding one boolean result. A new instance holds false until it is set.
 */
package welnoren.com.commentlib.model;

import welnoren.com.commentlib.base.BaseResponse;

/**
 * result 为 true/false 的返回。
 */
public class BaseBooleanResponse extends BaseResponse {

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
