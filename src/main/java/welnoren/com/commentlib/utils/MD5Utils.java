/*
 * Hashes a string with MD5 and returns the digest as a 32-character lowercase hex string.
 */
package welnoren.com.commentlib.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * 计算字符串的md5值
     */
    public static String md5(String plainText) {
        byte[] secretBytes = null;
        try {
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            secretBytes = MessageDigest.getInstance("MD5").digest(
                    plainText.getBytes());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("没有md5这个算法！");
        }
        // The sign argument 1 keeps the number positive, but toString(16) drops leading zeros. For
        // example, a digest whose first byte is 0x0a yields only 31 digits.
        String md5code = new BigInteger(1, secretBytes).toString(16);
        md5code = MD5Utils.fillMD5(md5code);

        return md5code;
    }

    /**
     * 递归填充满32位
     */
    public static String fillMD5(String md5Str) {
        // Prepends one zero per call until the length is exactly 32. The input must not be longer
        // than 32 characters.
        return md5Str.length() == 32 ? md5Str : fillMD5("0" + md5Str);
    }
}
