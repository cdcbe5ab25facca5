package welnoren.com.commentlib.model;

/**
 * 商城 REST 后台（ServerConstant.SERVER_URL）返回的公共父类，内容放在各子类的 data 中；被拒时只有 message。
 */
public class BaseRespone {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
