/*
 * Signs text by taking the MD5 of the text with the key appended after it.
 */
package welnoren.com.commentlib.utils;

/**
 * 请求实体的签名：md5(实体 JSON + key)。
 */
public class signUtil {

    public static String encryptSignWithMD5(String key, String text) {
        return MD5Utils.md5(text + key);
    }
}
