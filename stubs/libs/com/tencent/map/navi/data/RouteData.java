// Stand-in for Tencent Navigation SDK's RouteData (com.tencent.map.navi.data, library not served):
// a planned route; its distance (metres) is the great-circle distance between its two ends.
package com.tencent.map.navi.data;

import com.tencent.map.geolocation.TencentLocationUtils;

public class RouteData {
    private final NaviPoi from;
    private final NaviPoi to;

    public RouteData(NaviPoi from, NaviPoi to) {
        this.from = from;
        this.to = to;
    }

    public NaviPoi getFrom() {
        return from;
    }

    public NaviPoi getTo() {
        return to;
    }

    public int getDistance() {
        return (int) Math.round(TencentLocationUtils.distanceBetween(
                from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude()));
    }
}
