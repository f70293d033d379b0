// Stand-in for the AMap location SDK (com.amap.api.location), written from its callers here. Location
// is the phone's positioning hardware and AMap's cloud; here it is read from Java system properties.
package com.amap.api.location;

/** The settings are kept but change nothing: every startLocation reports once. */
public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }
}
