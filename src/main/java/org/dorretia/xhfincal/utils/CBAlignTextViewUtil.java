/*
 * Maps ten full-width Chinese punctuation marks to ASCII ones, with both curly double quotes
 * becoming ", so "你好，世界！" yields "你好,世界!"; a null str throws NullPointerException.
 */
package org.dorretia.xhfincal.utils;

public class CBAlignTextViewUtil {
    public static String replacePunctuation(String str) {
        //中文标点替换为英文标点
        String result = str
                .replace('，',',')
                .replace('。','.')

                .replace('【','[')
                .replace('】',']')

                .replace('？','?')
                .replace('！','!')

                .replace('（','(')
                .replace('）',')')
                .replace('“','"')
                .replace('”','"');

        return result;
    }
}
