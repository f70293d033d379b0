// Stand-in for the AMap 3D map SDK (com.amap.api.maps), written from its callers here. The map is a
// renderer with native libraries; this keeps only the state the app sets (camera, markers, my-location style).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdateFactory {
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position, null);
    }
}
