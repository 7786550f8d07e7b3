// Stand-in for Tencent Map SDK's BitmapDescriptorFactory (com.tencent.tencentmap.mapsdk.maps.model,
// library not served).
package com.tencent.tencentmap.mapsdk.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
