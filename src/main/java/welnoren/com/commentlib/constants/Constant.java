package welnoren.com.commentlib.constants;

/**
 * 常量
 */
public class Constant {

    /**
     * 商品类型（ProductTypeActivity 的选项）
     */
    public static String[] PRODUCT_TYPES = {"娃娃", "彩妆", "酒水", "数码", "其他"};
}
