/*
 * Converts bytes to lowercase hex. GetMd5Code hashes a string through getMessageDigest into a
 * 32-character MD5 hex string, or null if hashing fails. byteToString is a separate table-based
 * encoder that prints each step to the error stream.
 */
package org.dorretia.xhfincal.common.util;

import java.security.MessageDigest;

public class MD5 {


    public static final String[] hashValueString = {
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
            "a", "b", "c", "d", "e", "f"};

    public static String byteToString(byte[] data) {

        int len = data.length;

        for (byte b : data) {
            System.err.println(b);
        }
        System.err.println("长度：" + len);
        String result = "";
        for (int i = 0; i < len; i++) {
            System.err.println("遍历次数：" + i);
            int hashValueInt = data[i];

            System.err.println("hashValueInt：" + hashValueInt);

            // Java bytes are signed, so adding 256 maps -1 to 255, which splits into 15 and 15 and
            // gives "ff". A positive byte such as 26 splits into 1 and 10 and gives "1a".
            if (hashValueInt < 0) {
                hashValueInt += 256;
            }


            System.out.println("hashValueInt=" + (hashValueInt));
            int high = hashValueInt / 16;


            System.err.println("high：" + high);
            int low = hashValueInt % 16;
            System.err.println("low：" + low);
            result += (hashValueString[high] + hashValueString[low]);
            System.err.println("result：" + result);
        }
        return result;
    }

    public static final String getMessageDigest(byte[] b) {
        final char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        try {
            //使用指定的java.security.MessageDigest类
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");

            //使用指定的byte数组更新摘要
            mdTemp.update(b);

            //进行哈希计算并返回结果
            byte[] str = mdTemp.digest();

            //生成两倍摘要长度的char数组来存放16进制的md5
            int length = str.length;
            char[] arr = new char[length * 2];

            //记录arr的当前存储位置
            int index = 0;

            for (int i = 0; i < length; i++) {

                // The byte is sign-extended to int, so the high nibble needs the unsigned shift
                // followed by the 0xF mask. For -1, both the high and the low digit come out as
                // 15.
                byte current = str[i];

                //获取高四位(第一个16进制数)
                arr[index++] = hexDigits[current >>> 4 & 0xF];

                //获取低四位(第二个16进制数)
                arr[index++] = hexDigits[current & 0xF];
            }
            //将新的char数组转为String
            return new String(arr);
        } catch (Exception e) {
            // Any exception, such as MD5 being unavailable, becomes null, which GetMd5Code passes
            // on unchanged.
            return null;
        }
    }

    /**
     * 获取md5加密后的字符串
     *
     * @param content 传入要加密的原始字符串
     */
    public static String GetMd5Code(String content) {
        // getBytes uses the platform default charset, so non-ASCII text can hash differently
        // across devices. Null content throws before any hashing.
        String string = getMessageDigest(content.getBytes());
        System.err.println("md5:" + string);
        return string;
    }

    /**
     * Prints the digest of a fixed path string together with the current millisecond time plus
     * 86400.
     */
    public static void main(String[] args) throws Exception {

        String code = "/live/00000007-1514722416425-0-0-YOUR_AUTH_KEY";


        long time = System.currentTimeMillis() + 24 * 60 * 60;

        String md5 = GetMd5Code(code);
        System.out.println(md5 + ",time=" + time);

    }
}
