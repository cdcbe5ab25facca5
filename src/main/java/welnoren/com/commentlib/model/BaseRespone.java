package welnoren.com.commentlib.model;

/**
 * 商城 REST 后台（ServerConstant.SERVER_URL）返回的公共父类，内容放在各子类的 data 中。
 */
public class BaseRespone {
}
