// Stand-in for Tencent Navigation SDK's RideRouteSearchOptions (com.tencent.map.navi.ride, library
// not served): route options; the type is kept but every route is the straight line.
package com.tencent.map.navi.ride;

public class RideRouteSearchOptions {
    private int type;

    public RideRouteSearchOptions type(int type) {
        this.type = type;
        return this;
    }
}
