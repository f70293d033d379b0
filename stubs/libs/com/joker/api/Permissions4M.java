// Stand-in for the Permissions4M runtime-permission library (com.joker.api.Permissions4M), which no
// registry serves. It asks Android through ContextCompat / ActivityCompat. request(): granted already
// -> permissionGranted at once; Android wants a rationale (and requestOnRationale was not called) ->
// the custom-rationale listener when set, else permissionRationale; otherwise the system request,
// whose answer onRequestPermissionsResult hands to the listener last set for that request code.
package com.joker.api;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import com.joker.api.wrapper.ListenerWrapper;

public class Permissions4M {
    private static final SparseArray<ListenerWrapper.PermissionRequestListener> LISTENERS = new SparseArray<>();

    private final Activity activity;
    private String[] permissions = new String[0];
    private int[] requestCodes = new int[0];
    private boolean onRationale;
    private ListenerWrapper.PermissionRequestListener listener;
    private ListenerWrapper.PermissionCustomRationaleListener customRationaleListener;

    private Permissions4M(Activity activity) {
        this.activity = activity;
    }

    public static Permissions4M get(Activity activity) {
        return new Permissions4M(activity);
    }

    public Permissions4M requestPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Permissions4M requestCodes(int... requestCodes) {
        this.requestCodes = requestCodes;
        return this;
    }

    /** Below Android 6 nothing is asked at run time; the flag changes nothing here. */
    public Permissions4M requestUnderM(boolean underM) {
        return this;
    }

    /** Goes straight to the system request, without a rationale. */
    public Permissions4M requestOnRationale() {
        onRationale = true;
        return this;
    }

    public Permissions4M requestListener(ListenerWrapper.PermissionRequestListener listener) {
        this.listener = listener;
        return this;
    }

    public Permissions4M requestCustomRationaleListener(ListenerWrapper.PermissionCustomRationaleListener listener) {
        this.customRationaleListener = listener;
        return this;
    }

    /** Permission i goes with request code i (the last code when fewer codes are given). */
    public void request() {
        for (int i = 0; i < permissions.length && requestCodes.length > 0; i++) {
            String permission = permissions[i];
            int code = requestCodes[Math.min(i, requestCodes.length - 1)];
            if (listener != null) {
                LISTENERS.put(code, listener);
            }
            ListenerWrapper.PermissionRequestListener l = LISTENERS.get(code);
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                if (l != null) {
                    l.permissionGranted(code);
                }
            } else {
                boolean rationale = !onRationale && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                if (rationale && customRationaleListener != null) {
                    customRationaleListener.permissionCustomRationale(code);
                } else {
                    if (rationale && l != null) {
                        l.permissionRationale(code);
                    }
                    ActivityCompat.requestPermissions(activity, new String[]{permission}, code);
                }
            }
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        ListenerWrapper.PermissionRequestListener l = LISTENERS.get(requestCode);
        if (l == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            l.permissionGranted(requestCode);
        } else {
            l.permissionDenied(requestCode);
        }
    }
}
