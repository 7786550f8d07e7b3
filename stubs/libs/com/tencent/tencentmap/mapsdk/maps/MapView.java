// Stand-in for Tencent Map SDK's MapView (com.tencent.tencentmap.mapsdk.maps, library not served):
// a plain view without map tiles that draws its map's markers where they fall around the camera
// centre (Web Mercator at the camera's zoom).
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

public class MapView extends FrameLayout {
    private final TencentMap map = new TencentMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xEE, 0xF1, 0xF4));
    }

    public TencentMap getMap() {
        return map;
    }

    /** World pixel coordinates of a point at the given zoom (256 px tiles). */
    private static double[] project(LatLng p, float zoom) {
        double size = 256 * Math.pow(2, zoom);
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, p.latitude))));
        return new double[]{(p.longitude + 180) / 360 * size, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        double[] centre = project(map.target, map.zoom);
        for (Marker marker : map.markers) {
            MarkerOptions o = marker.getOptions();
            if (!o.isVisible() || o.getIcon() == null) continue;
            Drawable icon = o.getIcon().getDrawable(getContext());
            if (icon == null) continue;
            double[] p = project(o.getPosition(), map.zoom);
            int x = (int) (getWidth() / 2f + (p[0] - centre[0]) * density);
            int y = (int) (getHeight() / 2f + (p[1] - centre[1]) * density);
            int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (24 * density);
            int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) (24 * density);
            // anchored at the middle of the bottom edge
            icon.setBounds(x - w / 2, y - h, x + w / 2, y);
            icon.draw(canvas);
        }
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        map.markers.clear();
    }
}
