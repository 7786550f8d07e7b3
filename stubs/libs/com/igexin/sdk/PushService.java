// Stand-in for Getui's PushService (com.igexin.sdk, library not served): the service the app
// subclasses and declares so the push connection has a process to live in. PushManager starts it;
// it holds no connection itself.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
