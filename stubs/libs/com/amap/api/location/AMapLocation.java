// Stand-in for the AMap location SDK (com.amap.api.location), written from its callers here. Location
// is the phone's positioning hardware and AMap's cloud; here it is read from Java system properties.
package com.amap.api.location;

/** One location fix with its address parts; errorCode 0 means success. */
public class AMapLocation {
    private final String province;
    private final String city;
    private final String district;
    private final String address;
    private final double latitude;
    private final double longitude;

    AMapLocation(String province, String city, String district, String address, double latitude, double longitude) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getErrorCode() {
        return 0;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
