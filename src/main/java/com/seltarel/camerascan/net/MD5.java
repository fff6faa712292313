/*
 * Turns input into lowercase hex digest strings, two characters per digest byte. encode hashes a
 * string's default-charset bytes with whatever algorithm name it is given. getMessageDigest uses
 * MD5 over raw bytes and returns null on any exception. buildKeyValue joins key=value,
 * URL-encoding the value in UTF-8 when asked.
 */
package com.seltarel.camerascan.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5算法
 */
public class MD5 {

    /**
     * @param input 需要加密的输入
     * @param algorithm 加密算法
     * @return 十六进制摘要字符串
     */
    public static String encode(String input, String algorithm) {
        byte[] temp = null;
        try {
            MessageDigest instance = MessageDigest.getInstance(algorithm);
            temp = instance.digest(input.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        StringBuilder stringBuilder = new StringBuilder(2 * temp.length);
        int b;
        for (byte aTemp : temp) {
            // Masking gives the unsigned value 0..255. Byte -1 becomes 255 and prints ff, while 10
            // is below 0x10 and gets a leading zero, printing 0a.
            b = 0xFF & aTemp;
            if (b < 0x10)
                stringBuilder.append("0");
            stringBuilder.append(Integer.toHexString(b));
        }
        return stringBuilder.toString();
    }

    //MD5加密
    public static final String getMessageDigest(byte[] buffer) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            //获取MD5摘要算法的 MessageDigest 对象
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            //使用指定的字节更新摘要
            mdTemp.update(buffer);
            //完成哈希计算，得到摘要字节
            byte[] md = mdTemp.digest();
            //每个字节转换成两位16进制字符
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (byte byte0 : md) {
                // The shift binds before the mask, so byte 0xAB shifted and masked gives 0xA, and
                // the low mask gives 0xB, writing a then b.
                str[k++] = hexDigits[byte0 >>> 4 & 0x0f];
                str[k++] = hexDigits[byte0 & 0x0f];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @param key      key值
     * @param value    value值
     * @param isEncode 是否进行UTF-8编码处理
     * @return String key=value类型
     */
    private static String buildKeyValue(String key, String value, boolean isEncode) {
        StringBuilder sb = new StringBuilder();
        sb.append(key);
        sb.append("=");
        if (isEncode) {
            try {
                // For example a b becomes a+b; if UTF-8 were unsupported, the raw value is
                // appended instead.
                sb.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                sb.append(value);
            }
        } else {
            sb.append(value);
        }
        return sb.toString();
    }
}
