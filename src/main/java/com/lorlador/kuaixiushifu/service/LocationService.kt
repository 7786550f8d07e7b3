/*
 * Runs a foreground service that asks the Tencent location SDK for fixes about once a minute and
 * reports chosen fixes to the server. onCreate calls startForeground straight away with a
 * notification whose channel is created once per instance. Each onStartCommand replaces the
 * location listener. Each successful fix passes through uploadLocation, which filters it by time
 * and distance against currentLocation and locationTimestamp before posting lat and lng.
 * locationTimestamp is set when an upload is launched, and currentLocation changes only inside the
 * upload's callback.
 */
package com.lorlador.kuaixiushifu.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.call
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.util.LogUtil
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.map.geolocation.TencentLocationUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LocationService : Service() {

    companion object {
        private const val TAG = "LocationService"

        // 上报位置间隔毫秒数
        const val TIME_SPACE = 2 * 60 * 1000

        /**
         * On O and later, a service started with startForegroundService must call startForeground
         * soon after; onCreate does this.
         */
        fun start(context: Context) {
            val intent = Intent(context, LocationService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        fun stop(context: Context) {
            try {
                val intent = Intent(context, LocationService::class.java)
                // Stopping the service runs onDestroy, which unregisters the listener and removes
                // the foreground notification.
                context.stopService(intent)
            } catch (e: Exception) {

            }
        }
    }

    // 腾讯定位
    private var tencentLocationManager: TencentLocationManager? = null
    private var tencentLocationListener: TencentLocationListener? = null
    private var notificationManager: NotificationManager? = null
    /**
     * This text is used as the channel name passed to NotificationChannel.
     */
    private val NOTIFICATION_CHANNEL_NAME = "NOTIFICATION_CHANNEL_NAME"
    /**
     * This flag is per service instance, so createNotificationChannel runs once for each created
     * service.
     */
    private var isCreateChannel = false

    /**
     * Holds the last location handed to the upload callback. While it is null, every successful
     * fix is uploaded.
     */
    var currentLocation: TencentLocation? = null

    // 上次上报位置时间戳
    private var locationTimestamp = 0L

    /**
     * The service only works when started; binding returns no binder.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        tencentLocationManager = TencentLocationManager.getInstance(this, null)
        // startForeground needs a non-zero notification id.
        startForeground(999, buildNotification())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is null if onStartCommand never ran, so there is nothing to remove.
        tencentLocationListener?.let { tencentLocationManager?.removeUpdates(it) }
        stopForeground(true)
    }

    /**
     * Every start request calls startLocation again, which swaps in a fresh listener.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startLocation()
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * 开始location
     */
    private fun startLocation() {
        // The interval is 60,000 ms, which is shorter than TIME_SPACE, so the time check in
        // uploadLocation spans about two fixes.
        val request = TencentLocationRequest.create()
            .setInterval(1 * 60 * 1000.toLong())
            .setRequestLevel(0)
            .setAllowGPS(true)

        // 先移除旧位置监听器
        tencentLocationListener?.let {
            // Removing the previous listener stops repeated start calls from stacking listeners
            // that would each upload the same fixes.
            tencentLocationManager?.removeUpdates(it)
        }

        tencentLocationListener = object : TencentLocationListener {
            override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
                // Only fixes with ERROR_OK and a non-null location reach uploadLocation; failures
                // are only logged.
                if (error == TencentLocation.ERROR_OK && location != null) {
                    LogUtil.show(TAG, "定位成功---> ${location.longitude} , ${location.latitude} ")
                    uploadLocation(location)
                } else {
                    LogUtil.show(TAG, "定位失败---> $error , $reason ")
                }
            }

            override fun onStatusUpdate(p0: String?, p1: Int, p2: String?) {

            }

            override fun onGnssInfoChanged(p0: Any?) {

            }

            override fun onNmeaMsgChanged(p0: String?) {

            }
        }

        // The listener was assigned just above, so the cast applies to the object created in this
        // call.
        tencentLocationManager?.requestLocationUpdates(
            request,
            tencentLocationListener as TencentLocationListener,
            0
        )
    }

    /**
     * 构建通知
     */
    private fun buildNotification(): Notification {
        val builder: Notification.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建通知渠道
            if (notificationManager == null) {
                notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }

            // The package name is used as the channel id.
            val channelId = packageName
            if (!isCreateChannel) {
                val channel = NotificationChannel(channelId,
                    NOTIFICATION_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT)
                notificationManager?.createNotificationChannel(channel)
                isCreateChannel = true
            }
            builder = Notification.Builder(applicationContext, channelId)
        } else {
            builder = Notification.Builder(applicationContext)
        }
        builder.setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("快修服务")
            .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher))
            .setWhen(System.currentTimeMillis())

        // build() is used from JELLY_BEAN on; older versions fall back to the notification
        // property.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return builder.build()
        }
        return builder.notification
    }

    /**
     * 上传位置
     */
    private fun uploadLocation(location: TencentLocation) {
        // 判断距离上次位置获取间隔时间、距离是否满足要求
        var isOk = currentLocation == null
        // Worked example with TIME_SPACE = 120,000 ms: a fix 50 m away, 3 minutes after the last
        // upload, passes both checks. The same fix after 1 minute is skipped. A fix 120 m away is
        // uploaded whatever the elapsed time.
        currentLocation?.let {
            val distance = TencentLocationUtils.distanceBetween(it, location)

            if (SystemClock.elapsedRealtime() - locationTimestamp >= TIME_SPACE && distance >= 30) {
                isOk = true
            }

            if (distance >= 100) {
                isOk = true
            }
        }

        if (isOk) {
            // The timestamp is set when the upload is launched, not when it finishes. A failed
            // request still restarts the time window while currentLocation stays unchanged.
            locationTimestamp = SystemClock.elapsedRealtime()
            LogUtil.show(TAG, "上报位置：" + location.latitude + "," + location.longitude + " ")

            // GlobalScope is not tied to the service, so a launched upload can outlive onDestroy.
            GlobalScope.launch {
                call({
                    api.uploadLocation(getRequestBody(mutableMapOf(
                        "lat" to location.latitude,
                        "lng" to location.longitude
                    )))
                }, {
                    // This runs in the second lambda given to call. It is the only place
                    // currentLocation is assigned.
                    currentLocation = location
                }, {

                })
            }
        }
    }
}
