/*
 * Plain holder for the three common reply fields, with a getter and setter for each. It checks
 * nothing itself, so any success test on resultCode happens in the code that reads it.
 */
package welnoren.com.commentlib.base;

/**
 * 后台（游戏/CRM）返回的公共部分：resultCode 为 "0000" 表示成功，否则 msg 为给用户的提示。
 * 字段为 protected，signInInfoRsp 等 Parcelable 子类直接读写它们。
 */
public class BaseResponse {

    protected String errMsg;
    protected String msg;
    protected String resultCode;

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
