// Stand-in for Tencent Navigation support's DeviceUtils (com.tencent.navi.surport.utils, library
// not served; the package keeps the library's spelling). Apps may not read the IMEI on current
// Android, so the device id is the ANDROID_ID.
package com.tencent.navi.surport.utils;

import android.content.Context;
import android.provider.Settings;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
