// Stand-in for the AMap location SDK (com.amap.api.location), written from its callers here. Location
// is the phone's positioning hardware and AMap's cloud; here it is read from Java system properties.
package com.amap.api.location;

/** One location fix: the city and district the app reads. */
public class AMapLocation {
    private final String city;
    private final String district;

    AMapLocation(String city, String district) {
        this.city = city;
        this.district = district;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /** 0: located. The settings always give a fix, so no other code arises here. */
    public int getErrorCode() {
        return 0;
    }
}
