// Stand-in for the AMap location SDK (com.amap.api.location), written from its callers here. Location
// is the phone's positioning hardware and AMap's cloud; here it is read from Java system properties.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Each startLocation reports one fix to the listener on the main thread, as an emulator's location
 * setting would give it. The fix comes from the system properties amap.city (default 青岛市) and
 * amap.district (市南区).
 */
public class AMapLocationClient {
    private AMapLocationListener listener;
    private boolean destroyed;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        final AMapLocation location = new AMapLocation(
                System.getProperty("amap.city", "青岛市"),
                System.getProperty("amap.district", "市南区"));
        final AMapLocationListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) l.onLocationChanged(location);
            }
        });
    }

    /** Releases the client: a fix not yet handed over is dropped. */
    public void onDestroy() {
        destroyed = true;
    }
}
