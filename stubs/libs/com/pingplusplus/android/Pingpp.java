// Stand-in for the Ping++ payment SDK (com.pingplusplus.android.Pingpp), a billing service that no
// registry serves. No payment is made: createPayment answers the activity's onActivityResult (posted
// to the main thread) with REQUEST_CODE_PAYMENT, RESULT_OK and the extras "pay_result" = "cancel"
// (unpaid), "error_msg" and "extra_msg".
// Test hook: a test may set Pingpp.testResult (e.g. "success") before its own payment; it answers
// that one payment only and then goes back to "cancel".
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 0xf1f1;

    /** The answer of the next payment; set only by tests. */
    public static String testResult = "cancel";

    public static void createPayment(final Activity activity, String charge) {
        final String result = testResult;
        testResult = "cancel";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("pay_result", result);
                data.putExtra("error_msg", "cancel".equals(result) ? "user_cancelled" : "");
                data.putExtra("extra_msg", "");
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
