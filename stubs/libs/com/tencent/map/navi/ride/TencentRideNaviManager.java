// Stand-in for Tencent Navigation SDK's TencentRideNaviManager (com.tencent.map.navi.ride, library
// not served): searchRoute answers (on the main thread) with one route from the start to the end
// point, its length computed from the two points; startNavi shows that route on the registered
// RideNaviViews. No voice guidance.
package com.tencent.map.navi.ride;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.map.navi.TencentRouteSearchCallback;
import com.tencent.map.navi.data.NaviPoi;
import com.tencent.map.navi.data.RouteData;

import java.util.ArrayList;
import java.util.List;

public class TencentRideNaviManager {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<RideNaviView> views = new ArrayList<>();
    private boolean internalTtsEnabled;
    private RouteData route;

    public TencentRideNaviManager(Context context) {
    }

    public void setInternalTtsEnabled(boolean enabled) {
        internalTtsEnabled = enabled;
    }

    public void searchRoute(NaviPoi from, NaviPoi to, RideRouteSearchOptions options, final TencentRouteSearchCallback callback) {
        final RouteData found = new RouteData(from, to);
        main.post(() -> {
            route = found;
            ArrayList<RouteData> routes = new ArrayList<>();
            routes.add(found);
            callback.onRouteSearchSuccess(routes);
        });
    }

    public void addTencentNaviListener(RideNaviView view) {
        if (!views.contains(view)) views.add(view);
    }

    public void removeTencentNaviListener(RideNaviView view) {
        views.remove(view);
    }

    /** Throws when no route has been found yet. */
    public void startNavi(int type) {
        if (route == null) throw new IllegalStateException("no route searched");
        for (RideNaviView v : views) v.showRoute(route);
    }

    public void stopNavi() {
        for (RideNaviView v : views) v.showRoute(null);
    }
}
