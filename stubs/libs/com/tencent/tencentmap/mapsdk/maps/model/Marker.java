// Stand-in for Tencent Map SDK's Marker (com.tencent.tencentmap.mapsdk.maps.model, library not
// served): a marker placed on the map.
package com.tencent.tencentmap.mapsdk.maps.model;

public class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public MarkerOptions getOptions() {
        return options;
    }
}
