// Stand-in for Tencent Location SDK's TencentLocationRequest (com.tencent.map.geolocation, library
// not served): update interval, detail level and whether GPS may be used.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    private long interval = 10_000;
    private int requestLevel;
    private boolean allowGPS = true;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public long getInterval() {
        return interval;
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public int getRequestLevel() {
        return requestLevel;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    public boolean isAllowGPS() {
        return allowGPS;
    }

    public TencentLocationRequest setAllowGPS(boolean allowGPS) {
        this.allowGPS = allowGPS;
        return this;
    }
}
