package com.example.zhang.zukelianmeng.Util;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司
 */
public class ToastUtils {
    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1); the application context lets
     * callbacks toast after their activity has finished.
     */
    public static void toastShow(Context context, String msg, int duration) {
        // Each call makes a new toast; earlier ones are not cancelled.
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }
}
