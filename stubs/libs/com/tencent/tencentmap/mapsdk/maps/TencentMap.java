// Stand-in for Tencent Map SDK's TencentMap (com.tencent.tencentmap.mapsdk.maps, library not
// served): the camera (centre, zoom) and the markers of one MapView, which redraws on each change.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    private final MapView view;
    final List<Marker> markers = new ArrayList<>();
    LatLng target = new LatLng(39.909, 116.397);
    float zoom = 10;
    private boolean myLocationEnabled;

    TencentMap(MapView view) {
        this.view = view;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) target = update.target;
        if (!Float.isNaN(update.zoom)) zoom = update.zoom;
        view.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, view);
        markers.add(marker);
        view.invalidate();
        return marker;
    }
}
