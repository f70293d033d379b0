// Stand-in for the AMap search SDK (com.amap.api.services), written from its callers here. Search is
// AMap's web service; here places come from a small data file in stubs/libs-res.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;

    public RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
