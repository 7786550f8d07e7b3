// Stand-in for Tencent Map SDK's CameraUpdate (com.tencent.tencentmap.mapsdk.maps, library not
// served): a new centre, and a new zoom level unless NaN.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
