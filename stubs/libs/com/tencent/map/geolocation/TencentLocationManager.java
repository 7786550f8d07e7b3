// Stand-in for Tencent Location SDK's TencentLocationManager (com.tencent.map.geolocation, library
// not served): fixes come from Android's LocationManager (GPS when allowed, and the network
// provider), starting with the last known fix; address and name come from Android's Geocoder when
// asked for. Callbacks run on the main looper (or the given one). Errors: 1 no location provider
// enabled, 2 no location permission, 3 no fix within 30 s (single requests only).
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TencentLocationManager {
    private static final long SINGLE_TIMEOUT_MS = 30_000;
    private static TencentLocationManager instance;

    private Context context;
    private final Map<TencentLocationListener, LocationListener> updates = new HashMap<>();

    /**
     * The key pair is ignored in this stub, while the SDK uses it as the app's location key and
     * secret.
     */
    public static synchronized TencentLocationManager getInstance(Context context, Pair<String, String> keys) {
        TencentLocationManager m = getInstance();
        m.context = context.getApplicationContext();
        return m;
    }

    public static synchronized TencentLocationManager getInstance() {
        if (instance == null) instance = new TencentLocationManager();
        return instance;
    }

    /** The process's application, so getInstance() works before any getInstance(Context, …). */
    private Context context() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) return app;
        } catch (ReflectiveOperationException ignored) {
        }
        return context;
    }

    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener, int flags) {
        removeUpdates(listener);
        Looper looper = Looper.getMainLooper();
        LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = providers(lm, request == null || request.isAllowGPS());
        if (providers.isEmpty()) return fail(listener, looper, 1, "定位服务未开启");
        LocationListener l = new Relay(listener, null);
        try {
            for (String p : providers) lm.requestLocationUpdates(p, request == null ? 0 : request.getInterval(), 0f, l, looper);
        } catch (SecurityException e) {
            lm.removeUpdates(l);
            return fail(listener, looper, 2, "没有定位权限");
        }
        updates.put(listener, l);
        final Location last = lastKnown(lm, providers);
        if (last != null) new Handler(looper).post(() -> {
            if (updates.get(listener) == l) l.onLocationChanged(last);
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        LocationListener l = updates.remove(listener);
        if (l != null) ((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(l);
    }

    public int requestSingleLocationFresh(TencentLocationListener listener) {
        Looper looper = Looper.myLooper();
        return requestSingleLocationFresh(listener, looper != null ? looper : Looper.getMainLooper());
    }

    public int requestSingleLocationFresh(final TencentLocationListener listener, final Looper looper) {
        final LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = providers(lm, true);
        if (providers.isEmpty()) return fail(listener, looper, 1, "定位服务未开启");
        final Handler handler = new Handler(looper);
        final Location last;
        try {
            last = lastKnown(lm, providers);
            if (last == null) {
                final Relay once = new Relay(listener, lm);
                for (String p : providers) lm.requestLocationUpdates(p, 0, 0f, once, looper);
                handler.postDelayed(() -> {
                    if (once.finish()) listener.onLocationChanged(null, 3, "定位超时");
                }, SINGLE_TIMEOUT_MS);
                return 0;
            }
        } catch (SecurityException e) {
            return fail(listener, looper, 2, "没有定位权限");
        }
        handler.post(() -> listener.onLocationChanged(new Fix(context(), last), TencentLocation.ERROR_OK, "success"));
        return 0;
    }

    private static int fail(final TencentLocationListener listener, Looper looper, final int error, final String reason) {
        new Handler(looper).post(() -> listener.onLocationChanged(null, error, reason));
        return error;
    }

    private static List<String> providers(LocationManager lm, boolean allowGps) {
        List<String> list = new ArrayList<>();
        if (allowGps && lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) list.add(LocationManager.GPS_PROVIDER);
        if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) list.add(LocationManager.NETWORK_PROVIDER);
        return list;
    }

    private static Location lastKnown(LocationManager lm, List<String> providers) {
        Location best = null;
        for (String p : providers) {
            Location l = lm.getLastKnownLocation(p);
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        return best;
    }

    /** Passes platform fixes on; with a LocationManager given it takes one fix and unregisters. */
    private final class Relay implements LocationListener {
        private final TencentLocationListener listener;
        private final LocationManager once;
        private boolean done;

        Relay(TencentLocationListener listener, LocationManager once) {
            this.listener = listener;
            this.once = once;
        }

        boolean finish() {
            if (done) return false;
            done = true;
            once.removeUpdates(this);
            return true;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (once != null && !finish()) return;
            listener.onLocationChanged(new Fix(context(), location), TencentLocation.ERROR_OK, "success");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            listener.onStatusUpdate(provider, 1, "enabled");
        }

        @Override
        public void onProviderDisabled(String provider) {
            listener.onStatusUpdate(provider, 0, "disabled");
        }
    }

    private static final class Fix implements TencentLocation {
        private final Context context;
        private final Location location;
        private Address address;
        private boolean looked;

        Fix(Context context, Location location) {
            this.context = context;
            this.location = location;
        }

        @Override
        public double getLatitude() {
            return location.getLatitude();
        }

        @Override
        public double getLongitude() {
            return location.getLongitude();
        }

        @SuppressWarnings("deprecation")
        private Address address() {
            if (!looked) {
                looked = true;
                try {
                    if (Geocoder.isPresent()) {
                        List<Address> found = new Geocoder(context, Locale.getDefault())
                                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (found != null && !found.isEmpty()) address = found.get(0);
                    }
                } catch (Exception ignored) {
                }
            }
            return address;
        }

        @Override
        public String getAddress() {
            Address a = address();
            return a == null || a.getMaxAddressLineIndex() < 0 ? "" : a.getAddressLine(0);
        }

        @Override
        public String getName() {
            Address a = address();
            return a == null || a.getFeatureName() == null ? "" : a.getFeatureName();
        }

        @Override
        public String toString() {
            return "TencentLocation(" + getLatitude() + "," + getLongitude() + ")";
        }
    }
}
