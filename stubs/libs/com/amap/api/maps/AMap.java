// Stand-in for the AMap 3D map SDK (com.amap.api.maps), written from its callers here. The map is a
// renderer with native libraries; this keeps only the state the app sets (camera, markers, my-location style).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/** The map's state: camera (starts over Beijing at zoom 10), markers and the my-location switch. */
public class AMap {
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private final List<Marker> markers = new ArrayList<>();

    AMap() {
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position != null ? update.position
                : new CameraPosition(camera.target, update.zoom, 0, 0);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options.getPosition());
        markers.add(marker);
        return marker;
    }

    /**
     * This gives every marker, on screen or not, unlike AMap, which gives only those in view.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** Turning my location on centres the camera on the located position (the fix AMapLocationClient gives). */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled) {
            LatLng located = new LatLng(Double.parseDouble(System.getProperty("amap.lat", "36.0671")),
                    Double.parseDouble(System.getProperty("amap.lon", "120.3826")));
            camera = new CameraPosition(located, camera.zoom, 0, 0);
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }
}
