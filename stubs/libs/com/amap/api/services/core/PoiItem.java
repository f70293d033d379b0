// Stand-in for the AMap search SDK (com.amap.api.services), written from its callers here. Search is
// AMap's web service; here places come from a small data file in stubs/libs-res.
package com.amap.api.services.core;

/** One place found by a search: its point. */
public class PoiItem {
    private final LatLonPoint point;

    public PoiItem(LatLonPoint point) {
        this.point = point;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
