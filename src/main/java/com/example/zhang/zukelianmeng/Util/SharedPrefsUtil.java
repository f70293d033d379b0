/*
 * Saves and reads string values in one private preferences file, so any key written here can be
 * read with getValue from any Context of the app.
 */
package com.example.zhang.zukelianmeng.Util;

import android.content.Context;

/**
 * 保存字符串的偏好设置，全部放在同一个文件里
 */
public class SharedPrefsUtil {
    private static final String NAME = "zukelianmeng";

    public static void putValue(Context context, String key, String value) {
        // apply writes to disk in the background, but the new value is visible to getValue at
        // once.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getValue(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
