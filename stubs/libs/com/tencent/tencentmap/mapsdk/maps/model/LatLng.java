// Stand-in for Tencent Map SDK's LatLng (com.tencent.tencentmap.mapsdk.maps.model, library not
// served).
package com.tencent.tencentmap.mapsdk.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
