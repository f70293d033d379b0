// Stand-in for the AMap search SDK (com.amap.api.services), written from its callers here. Search is
// AMap's web service; here places come from a small data file in stubs/libs-res.
package com.amap.api.services.geocoder;

/** The result of an address-to-point search (the app reads nothing from it). */
public class GeocodeResult {
}
