// Stand-in for Getui's GTIntentService (com.igexin.sdk, library not served): the app subclasses it
// and declares it in the manifest; PushManager finds it there and hands it the client id and each
// transmit (pass-through) message on the main thread.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    void attach(Context base) {
        if (getBaseContext() == null) attachBaseContext(base);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onReceiveClientId(Context context, String clientid) {
    }

    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }
}
