// Stand-in for Tencent Map SDK's BitmapDescriptor (com.tencent.tencentmap.mapsdk.maps.model,
// library not served): a marker image, kept as the drawable resource it comes from.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class BitmapDescriptor {
    private final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public Drawable getDrawable(Context context) {
        return ContextCompat.getDrawable(context, resId);
    }
}
