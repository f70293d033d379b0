// Stand-in for the AMap 3D map SDK (com.amap.api.maps), written from its callers here. The map is a
// renderer with native libraries; this keeps only the state the app sets (camera, markers, my-location style).
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
