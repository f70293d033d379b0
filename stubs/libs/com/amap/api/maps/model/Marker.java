// Stand-in for the AMap 3D map SDK (com.amap.api.maps), written from its callers here. The map is a
// renderer with native libraries; this keeps only the state the app sets (camera, markers, my-location style).
package com.amap.api.maps.model;

import java.util.List;

/** A marker on the map; remove() takes it off the map's marker list. */
public class Marker {
    private final List<Marker> markers;
    private final LatLng position;

    public Marker(List<Marker> markers, LatLng position) {
        this.markers = markers;
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        markers.remove(this);
    }
}
