// Stand-in for Tencent Map SDK's Marker (com.tencent.tencentmap.mapsdk.maps.model, library not
// served): a marker placed on the map.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.view.View;

import java.util.List;

public class Marker {
    private final MarkerOptions options;
    private final List<Marker> markers;
    private final View view;

    public Marker(MarkerOptions options, List<Marker> markers, View view) {
        this.options = options;
        this.markers = markers;
        this.view = view;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    /** Takes the marker off its map, which redraws. */
    public void remove() {
        markers.remove(this);
        view.invalidate();
    }
}
