// Stand-in for the AMap location SDK (com.amap.api.location), written from its callers here. Location
// is the phone's positioning hardware and AMap's cloud; here it is read from Java system properties.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
