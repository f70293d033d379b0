package com.example.zhang.zukelianmeng.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间转换
 */
public class TimeUtil {
    /**
     * Unix seconds to a date text such as 2018年01月15日.
     */
    public static String timess(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日");
        // Seconds times 1000 gives milliseconds, formatted in the device's time zone. Text that
        // isn't a number throws NumberFormatException.
        return sdr.format(new Date(Long.valueOf(time) * 1000L));
    }
}
