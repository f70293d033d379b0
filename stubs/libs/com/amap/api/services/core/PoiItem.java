// Stand-in for the AMap search SDK (com.amap.api.services), written from its callers here. Search is
// AMap's web service; here places come from a small data file in stubs/libs-res.
package com.amap.api.services.core;

/** One place found by a search: its name and point. */
public class PoiItem {
    private final String title;
    private final LatLonPoint point;

    public PoiItem(String title, LatLonPoint point) {
        this.title = title;
        this.point = point;
    }

    public String getTitle() {
        return title;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
