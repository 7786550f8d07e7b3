// Stand-in for Tencent Map SDK's MarkerOptions (com.tencent.tencentmap.mapsdk.maps.model, library
// not served).
package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * Builder for a marker's position, icon, visibility and draggability, with chainable setters.
 */
public class MarkerOptions {
    private final LatLng position;
    private boolean draggable;
    private boolean visible = true;
    private BitmapDescriptor icon;

    public MarkerOptions(LatLng position) {
        this.position = position;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isVisible() {
        return visible;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
