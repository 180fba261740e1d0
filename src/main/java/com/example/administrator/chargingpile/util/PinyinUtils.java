/*
 * Maps a pinyin string to a section label. A leading Latin letter becomes that letter in upper
 * case, a leading "1" becomes 热门, and empty input or any other first character becomes 定位.
 */
package com.example.administrator.chargingpile.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 *拼音工具
 */

public class PinyinUtils {
    /**
     * 获取拼音的首字母
     */
    public static String getFirstLetter(String pinyin){
        if(TextUtils.isEmpty(pinyin)) return "定位";
        String firstLetter;
        String header = pinyin.substring(0, 1);
        Pattern p = Pattern.compile("^[A-Za-z]+$");
        if(p.matcher(header).matches()){//是否为英文字母
            firstLetter = header.toUpperCase();//字母大写
        }else{
            // For example, "1abc" yields 热门, while "0abc" and "#abc" both fall through to 定位.
            if("0".equals(header)){
                firstLetter = "定位";
            }else if("1".equals(header)){
                firstLetter = "热门";
            }else{
                firstLetter = "定位";
            }
        }
        return firstLetter;
    }
}
