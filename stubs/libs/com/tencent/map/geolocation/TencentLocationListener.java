// Stand-in for Tencent Location SDK's TencentLocationListener (com.tencent.map.geolocation, library
// not served).
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    /** error is TencentLocation.ERROR_OK with a fix, otherwise non-zero with a reason. */
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);

    @Deprecated
    default void onNmeaMsgChanged(String nmea) {
    }

    default void onGnssInfoChanged(Object gnssInfo) {
    }
}
