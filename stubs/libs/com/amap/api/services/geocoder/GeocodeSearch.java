// Stand-in for the AMap search SDK (com.amap.api.services), written from its callers here. Search is
// AMap's web service; here places come from a small data file in stubs/libs-res.
package com.amap.api.services.geocoder;

import android.content.Context;

/** Only a listener is set; the app starts no geocode search, so the listener is never called. */
public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
    }
}
