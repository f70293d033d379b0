/*
 * Checks input formats with regular expressions. For example, 13800000001 passes, while 1380000
 * and 23800000001 fail.
 */
package com.example.zhang.zukelianmeng.Util;

/**
 * 正则校验
 */
public class RegularUtil {
    /**
     * 大陆手机号：1开头的11位数字，第二位3-9
     */
    public static boolean matchPhone(String phone) {
        return phone.matches("^1[3-9]\\d{9}$");
    }
}
