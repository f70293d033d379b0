// Stand-in for the AMap 3D map SDK (com.amap.api.maps), written from its callers here. The map is a
// renderer with native libraries; this keeps only the state the app sets (camera, markers, my-location style).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** A camera move: either a whole new position or only a new zoom. */
public class CameraUpdate {
    final CameraPosition position;
    final Float zoom;

    CameraUpdate(CameraPosition position, Float zoom) {
        this.position = position;
        this.zoom = zoom;
    }
}
