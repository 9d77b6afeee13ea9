/*
 * Static lookup tables map short string codes to the Chinese labels shown to users: identity
 * document types, organisation levels one to ten, and offline payment types. Callers index each
 * map by its string code. A code that is missing gives null from get.
 */
package cn.com.weltevia.activity.data;

import java.util.HashMap;
import java.util.Map;

public class Data {

    public final static Map<String, Object> IDENTITYTYPE = new HashMap<String, Object>() {
        {
            put("01", "身份证");
            put("02", "临时居民身份证");
            put("03", "户口簿");
            put("04", "军人身份证");
            put("05", "武装警察身份证");
            put("06", "港澳居民通行证");
            put("07", "台湾居民通行证");
            put("08", "护照");
            put("09", "其他证件");
            put("10", "港澳台居民往来内地通行证");
            put("11", "外交人员身份证");
            put("12", "外国人居留许可证");
            put("13", "边民出入境通行证");
            // Codes 47 and 48 map to the same label.
            put("47", "港澳居民来往内地通行证");
            put("48", "港澳居民来往内地通行证");
            put("49", "台湾居民来往大陆通行证");

        }
    };


    public final static Map<String, Object> NUMBER = new HashMap<String, Object>() {
        {
            // Each label ends with a colon, ready to be followed directly by a name.
            put("1", "一级机构:");
            put("2", "二级机构:");
            put("3", "三级机构:");
            put("4", "四级机构:");
            put("5", "五级机构:");
            put("6", "六级机构:");
            put("7", "七级机构:");
            put("8", "八级机构:");
            put("9", "九级机构:");
            put("10", "十级机构:");
        }
    };

    public final static Map<String, Object> PAYTYPE = new HashMap<String, Object>() {
        {
            put("01", "线下收费（POS）");
            put("02", "线下收费（现金）");
            // A blank code and the literal string "null" both map to a single space, so such
            // values display as blank and not as null.
            put(" ", " ");
            put("null", " ");

        }
    };


}
