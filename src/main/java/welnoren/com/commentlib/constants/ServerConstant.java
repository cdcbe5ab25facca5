/*
 * Builds payment URLs from a server base read once from a system property when the class loads.
 * The public fields are not final, so they can be reassigned, and each getter reads SERVER_URL at
 * call time.
 */
package welnoren.com.commentlib.constants;

/**
 * 服务器地址。
 * 两个后台（游戏/CRM 与商城 REST）和 MQ 的地址取自系统属性 wawaji.server（默认本机 http://127.0.0.1:8080）
 * 与 wawaji.mq.host（默认 127.0.0.1），路径不带结尾的 "/"。
 */
public class ServerConstant {

    private static final String SERVER = System.getProperty("wawaji.server", "http://127.0.0.1:8080");

    /**
     * 游戏、CRM 后台（/app、/crm、/v1、/user、/data）
     */
    public static String SERVER_ZHUANPAN_URL = SERVER;

    /**
     * 商城 REST 后台（/api/...）
     */
    public static String SERVER_URL = SERVER;

    public static String MQ_IP = System.getProperty("wawaji.mq.host", "127.0.0.1");

    public static String MQ_PSW = System.getProperty("wawaji.mq.password", "mq_password");

    /**
     * 创建充值订单
     */
    public static String getPay() {
        return SERVER_URL + "/api/payments";
    }

    /**
     * 订单的微信支付参数：getPayConfig() + id + "/prepay-params"
     */
    public static String getPayConfig() {
        // The trailing slash lets callers append an order id directly; getPay, with no slash,
        // returns the bare collection path.
        return SERVER_URL + "/api/payments/";
    }

    /**
     * 查询订单：getQueryTrasactionID() + id
     */
    public static String getQueryTrasactionID() {
        return SERVER_URL + "/api/payments/";
    }

    /**
     * 充值记录
     */
    public static String getCoinRecords() {
        return SERVER_URL + "/api/payments";
    }
}
