// Stand-in for Tencent Location SDK's TencentLocationUtils (com.tencent.map.geolocation, library
// not served): great-circle (haversine) distance in metres.
package com.tencent.map.geolocation;

public final class TencentLocationUtils {
    private static final double EARTH_RADIUS_M = 6_371_008.8;

    private TencentLocationUtils() {
    }

    public static double distanceBetween(TencentLocation a, TencentLocation b) {
        return distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }

    public static double distanceBetween(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
