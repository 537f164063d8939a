/*
 * Computes MD5 digests of strings and renders them as lowercase hex, two characters per byte, with
 * an uppercase variant. The input bytes come from getBytes, so the digest of non-ASCII text
 * depends on the platform default charset.
 */
package app.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * 转换字节数组为16进制字串
     * @param arr 字节数组
     * @return 16进制字串
     */
    public static String toHex(byte[] arr) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < arr.length; i++) {
            stringBuffer.append(byteToHex(arr[i]));
        }
        return stringBuffer.toString();
    }

    /**
     * 字符串进行MD5加密并返回大写
     * @param s 字符串
     * @return 大写的MD5加密串
     */
    public static String md5Upper(String s) {
        String md = null;
        try {
            // A null s throws here. The empty catch then leaves md null, and the method returns
            // the empty string, as it does if MD5 is unavailable.
            md = new String(s);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] strTemp = s.getBytes();
            md = toHex(md5.digest(strTemp));
        } catch (Exception e) {
        }
        return md == null ? "" : md.toUpperCase();
    }


    public static String md5Safe(String md5) {
        // Null stays null here, whereas md5Upper turns null into the empty string.
        if (md5 == null) {
            return null;
        }
        return md5Upper(md5);
    }

    public static String md5(String password) throws NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] strTemp = password.getBytes();
        String md = toHex(md5.digest(strTemp));
        return md;
    }

    /**
     * 转换byte 为16进制
     * @param b 一个字节
     * @return 字符串
     */
    public static String byteToHex(byte b) {
        int ret = b;
        if (ret < 0) {
            // Example: byte -1 becomes 255, so m is 15 and n is 15, giving "ff"; byte 26 gives m 1
            // and n 10, giving "1a".
            ret += 256;
        }
        int m = ret / 16;
        int n = ret % 16;
        return HEX_DIGITS[m] + HEX_DIGITS[n];
    }
}
