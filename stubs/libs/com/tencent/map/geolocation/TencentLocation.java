// Stand-in for Tencent Location SDK's TencentLocation (com.tencent.map.geolocation, library not
// served): one position fix.
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    /** Street address, or "" when none is known. */
    String getAddress();

    /** Place name, or "" when none is known. */
    String getName();
}
