// Stand-in for Tencent Navigation SDK's TencentNavi (com.tencent.map.navi, library not served):
// init keeps the configuration and readies the location stand-in with the app's context.
package com.tencent.map.navi;

import android.content.Context;

import com.tencent.map.geolocation.TencentLocationManager;

public final class TencentNavi {
    private static Config config;

    private TencentNavi() {
    }

    public static void init(Context context, Config config) {
        TencentNavi.config = config;
        TencentLocationManager.getInstance(context, null);
    }

    public static class Config {
        private String deviceId;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }
}
