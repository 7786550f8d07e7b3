// Stand-in for Getui's PushManager (com.igexin.sdk, library not served). initialize(context) finds
// the app's PushService and GTIntentService subclasses among the services its manifest declares,
// starts the PushService, gives the app a client id (kept across runs) and reports it through
// GTIntentService.onReceiveClientId. deliver(context, payload) is the push server's side: it hands
// a transmit message to the same GTIntentService via onReceiveMessageData, as the SDK does.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {
    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context app;
    private GTIntentService receiver;
    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        app = context.getApplicationContext();
        Class<?> push = declaredService(app, PushService.class);
        if (push == null) {
            Log.e(TAG, "no PushService subclass declared in the manifest");
        } else {
            try {
                app.startService(new Intent(app, push));
            } catch (RuntimeException e) {
                Log.w(TAG, "PushService not started: " + e);
            }
        }
        Class<?> intentService = declaredService(app, GTIntentService.class);
        if (intentService == null) {
            Log.e(TAG, "no GTIntentService subclass declared in the manifest");
            return;
        }
        try {
            receiver = (GTIntentService) intentService.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot create " + intentService.getName(), e);
            return;
        }
        receiver.attach(app);
        SharedPreferences prefs = app.getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE);
        clientId = prefs.getString("cid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", clientId).apply();
        }
        final GTIntentService r = receiver;
        final String cid = clientId;
        main.post(() -> r.onReceiveClientId(app, cid));
    }

    /**
     * Pushes one transmit message with the given payload to the app, from any thread; the app's
     * GTIntentService gets it on the main thread. Returns false when push was not initialized for
     * this application (as with the real SDK, nothing arrives then).
     */
    public static boolean deliver(Context context, byte[] payload) {
        final GTIntentService r;
        final Context app;
        synchronized (INSTANCE) {
            r = INSTANCE.receiver;
            app = INSTANCE.app;
        }
        if (r == null || app != context.getApplicationContext()) return false;
        final GTTransmitMessage msg = new GTTransmitMessage(payload);
        INSTANCE.main.post(() -> r.onReceiveMessageData(app, msg));
        return true;
    }

    private static Class<?> declaredService(Context context, Class<?> base) {
        ServiceInfo[] services;
        try {
            services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (services == null) return null;
        for (ServiceInfo s : services) {
            try {
                Class<?> c = Class.forName(s.name, false, context.getClassLoader());
                if (base.isAssignableFrom(c) && c != base) return c;
            } catch (ClassNotFoundException ignored) {
            }
        }
        return null;
    }
}
