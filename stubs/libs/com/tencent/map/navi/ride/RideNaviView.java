// Stand-in for Tencent Navigation SDK's RideNaviView (com.tencent.map.navi.ride, library not
// served): a plain view that draws the route it is navigating (start and end joined by a line) and
// shows the distance in its info panel.
package com.tencent.map.navi.ride;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.tencent.map.navi.data.RouteData;
import com.tencent.map.navi.ui.car.CarNaviInfoPanel;

public class RideNaviView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CarNaviInfoPanel panel;
    private boolean panelEnabled;
    private boolean panelShown;
    private RouteData route;

    public RideNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xEE, 0xF1, 0xF4));
    }

    public void setNaviPanelEnabled(boolean enabled) {
        panelEnabled = enabled;
        updatePanel();
    }

    public CarNaviInfoPanel showNaviInfoPanel() {
        if (panel == null) {
            panel = new CarNaviInfoPanel(getContext());
            addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        panelShown = true;
        updatePanel();
        return panel;
    }

    public void hideNaviInfoPanel() {
        panelShown = false;
        updatePanel();
    }

    public void clearAllRouteUI() {
        showRoute(null);
    }

    void showRoute(RouteData route) {
        this.route = route;
        if (panel != null) panel.setInfo(route == null ? "" : "骑行导航 剩余" + distanceText(route.getDistance()));
        invalidate();
    }

    private static String distanceText(int metres) {
        return metres >= 1000 ? String.format("%.1f公里", metres / 1000f) : metres + "米";
    }

    private void updatePanel() {
        if (panel != null) panel.setVisibility(panelEnabled && panelShown ? VISIBLE : GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (route == null) return;
        float d = getResources().getDisplayMetrics().density;
        float w = getWidth(), h = getHeight();
        // start (blue) and end (red) about the centre, along the bearing from start to end
        double dx = route.getTo().getLongitude() - route.getFrom().getLongitude();
        double dy = route.getTo().getLatitude() - route.getFrom().getLatitude();
        double len = Math.hypot(dx, dy);
        float r = Math.min(w, h) / 3f;
        float cx = w / 2f, cy = h / 2f;
        float ux = len == 0 ? 0 : (float) (dx / len * r), uy = len == 0 ? 0 : (float) (-dy / len * r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * d);
        paint.setColor(Color.rgb(0x2D, 0xBE, 0x8F));
        canvas.drawLine(cx - ux, cy - uy, cx + ux, cy + uy, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLUE);
        canvas.drawCircle(cx - ux, cy - uy, 8 * d, paint);
        paint.setColor(Color.RED);
        canvas.drawCircle(cx + ux, cy + uy, 8 * d, paint);
    }

    /**
     * The lifecycle calls from here down do nothing in this stub, and onDestroy only drops the
     * route. The SDK's navigation view forwards these calls to its map rendering.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        route = null;
    }
}
