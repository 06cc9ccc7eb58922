/*
 * Masking helpers that replace characters with '*' by position. Each returns an empty string when
 * StringUtils.isBlank reports the input blank.
 */
package com.eldero.android.product.rx;

import com.eldero.android.complat.utils.StringUtils;

public class MaskUtils {

    // 显示前两个字，其余用*代替
    public static String maskName(String name){
        if(StringUtils.isBlank(name)){
            return "";
        }

        int len = name.length();
        // Keeps up to two characters, so "abcd" gives "ab**". A one- or two-character name comes
        // back unchanged because the loop runs zero times.
        String last = name.substring(0,Math.min(2, len));
        for (int i = 0; i < len-2; i++) {
            last += "*";
        }
        return  last;
    }

    // 隐藏一半
    public static String maskHalf(String number){
        if(StringUtils.isBlank(number)){
            return "";
        }
        int len = number.length();
        int half;
        // Odd lengths hide the larger half: "12345" gives "***45", while "1234" gives "**34".
        if(len%2 == 0){
            half = len/2;
        }
        else{
            half = (len/2)+1;
        }
        String res = "";
        for (int i = 0; i < half; i++) {
            res += "*";
        }
        res += number.substring(half);
        return res;
    }

    // 隐藏除最后四位之外的所有部分
    public static String maskAllButLastFour(String number){
        if(StringUtils.isBlank(number)){
            return "";
        }
        int len = number.length();
        String res = "";
        // The loop runs len-4 times, so "123456" gives "**3456" and input of four characters or
        // fewer comes back unchanged.
        for (int i = 0; i < len - 4; i++) {
            res += "*";
        }
        res += number.substring(Math.max(0, len - 4));
        return  res;
    }

    // 显示前三位和后四位
    public static String maskPhoneNumber(String number){
        if(StringUtils.isBlank(number)){
            return "";
        }
        // Always inserts four '*' between the first three and last four characters. "13812345678"
        // gives "138****5678", and short input overlaps, so "12345" gives "123****2345".
        String res = number.substring(0,Math.min(3, number.length()));
        res += "****";
        res += number.substring(Math.max(0, number.length() - 4));
        return  res;
    }

    // 遮蔽@前面的字符
    public static String maskEmail(String string){
        if(StringUtils.isBlank(string)){
            return "";
        }
        if(!string.contains("@")){
            return string;
        }
        String[] list = string.split("@", -1);
        String fa = "";
        for (int i = 0; i < list[0].length(); i++) {
            fa += "*";
        }
        fa += list[1];
        return fa;
    }
}
