// Stand-in for the AMap 3D map SDK (com.amap.api.maps), written from its callers here. The map is a
// renderer with native libraries; this keeps only the state the app sets (camera, markers, my-location style).
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

/** The same placeholder map as MapView. */
public class TextureMapView extends MapView {
    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
