/*
 * Shows the user's own position on a Tencent map and reports it to the server while the screen
 * stays on. initEventAndData enables the location layer and starts periodic location requests;
 * each successful fix in onLocationChanged recenters the map, replaces the marker, fills the
 * address texts and goes through uploadLocation. uploadLocation decides from distance and elapsed
 * time whether to post the coordinates. currentLocation and locationTimestamp are the state shared
 * between fixes, and the map view gets its lifecycle calls forwarded from the activity.
 */
package com.lorlador.kuaixiushifu.ui.navi

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.WindowManager
import android.widget.Toast
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.base.NoViewModel
import com.lorlador.kuaixiushifu.databinding.ActMyNavBinding
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.call
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.util.LogUtil
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.toast
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.map.geolocation.TencentLocationUtils
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MyNaviActivity : BaseActivity<ActMyNavBinding, NoViewModel>(),
    TencentLocationListener {

    companion object {
        const val TAG: String = "MyNaviActivity"
    }

    private val locationManager = TencentLocationManager.getInstance()
    private var locationRequest: TencentLocationRequest? = null
    private var myLatLng: LatLng? = null
    private var myMarker: Marker? = null
    /**
     * Last location passed to the server; it is assigned only inside the second lambda given to
     * call, so while it stays null every fix is uploaded.
     */
    var currentLocation: TencentLocation? = null
    /**
     * SystemClock.elapsedRealtime value taken when an upload was last launched; 0 until the first
     * one.
     */
    private var locationTimestamp = 0L

    override fun initEventAndData(savedInstanceState: Bundle?) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )

        var map = viewBinding.mapView.map
        map.isMyLocationEnabled = true

        initLocation()
    }

    private fun initLocation() {
        if (locationRequest == null) {
            locationRequest = TencentLocationRequest.create()
            // Asks for a fix every 60 * 1000 = 60000 ms.
            locationRequest?.interval = 60 * 1000L
            locationRequest?.requestLevel = 1
            locationRequest?.isAllowGPS = true
        }
        // Clears any earlier registration of this listener before requesting again, since the
        // location button can call this method repeatedly.
        locationManager.removeUpdates(this)
        locationManager.requestLocationUpdates(locationRequest, this, 0)
    }

    override fun onViewClick() {
        viewBinding.ivMyLocation.clickNoRepeat {
            if (myLatLng != null) {
                viewBinding.mapView.map.moveCamera(
                    CameraUpdateFactory.newLatLng(myLatLng)
                )
            } else {
                // No fix has arrived yet, so the location request is restarted instead of moving
                // the camera.
                initLocation()
            }
        }
    }

    override fun observeLiveData() {
    }

    override fun onStart() {
        super.onStart()
        viewBinding.mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewBinding.mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        viewBinding.mapView.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops updates before the map view is destroyed so no further callbacks touch the views.
        locationManager.removeUpdates(this)
        viewBinding.mapView.onDestroy()
    }


    override fun onLocationChanged(
        location: TencentLocation?,
        error: Int,
        reason: String?
    ) {
        if (error == TencentLocation.ERROR_OK && location != null) {
            LogUtil.show(
                TAG,
                "定位成功---> ${location.longitude}" +
                        " , ${location.latitude} "
            )
            // Upload runs before myLatLng is replaced; it compares against currentLocation, not
            // myLatLng.
            uploadLocation(location)

            // 设置地图中心点
            myLatLng =
                LatLng(
                    location.latitude,
                    location.longitude
                )
            myLatLng?.let {
                // Every successful fix recenters the map at zoom 12, even if the user panned away.
                viewBinding.mapView.map.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        it, 12f
                    )
                )
                // The previous marker is removed first so only one location marker stays on the
                // map.
                myMarker?.remove()
                myMarker = viewBinding.mapView.map.addMarker(
                    MarkerOptions(it)
                        .draggable(false)
                        .visible(true)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker))
                )
            }

            viewBinding.tvAddressTitle.text = location.name
            viewBinding.tvAddress.text = location.address
        } else {
            LogUtil.show(TAG, "定位失败---> $error , $reason ")
            // An error toast appears only when there is a reason text and the app is in the
            // foreground; the previous toast is cancelled so messages don't queue up.
            if (!reason.isNullOrEmpty() && !isBackground(App.context)) {
                try {
                    toast?.cancel()
                    toast = Toast.makeText(App.context, reason, Toast.LENGTH_SHORT)
                    toast?.setGravity(Gravity.CENTER, 0, 0)
                    toast?.show()
                } catch (e: Exception) {
                }
            }
        }
    }

    // 本应用进程存在且不在前台时返回 true
    private fun isBackground(context: Context): Boolean {
        // Returns false if the process is not listed or if any exception is thrown, so failures
        // count as foreground.
        try {
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (processInfo in activityManager.runningAppProcesses) {
                if (processInfo.processName == context.packageName) {
                    return processInfo.importance !=
                            ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    private fun uploadLocation(location: TencentLocation) {
        // 上报位置
        var upload = false
        if (currentLocation == null) {
            upload = true
        } else {
            // Distance is measured from the last stored currentLocation, while the time gap below
            // is measured from the last launch, and these two can differ when currentLocation has
            // not yet been set.
            val distanceBetween = TencentLocationUtils.distanceBetween(
                currentLocation, location
            )
            val time = SystemClock.elapsedRealtime()
            val diffTime = (time - locationTimestamp)
            //时间差大于两分钟 并距离长于 30 也需要上报
            if (diffTime >= 2 * 60 * 1000 && distanceBetween >= 30) {
                upload = true
            }
            //距离大于100
            if (distanceBetween >= 100) {
                upload = true
            }
        }

        if (upload == true) {
            // The timestamp is set when the upload starts, before the request completes.
            locationTimestamp = SystemClock.elapsedRealtime()
            LogUtil.show(TAG, "上报位置：${location.latitude},${location.longitude} ")
            // The request runs in GlobalScope, so it is not cancelled when the activity is
            // destroyed.
            GlobalScope.launch {
                call({
                    val body = getRequestBody(
                        mutableMapOf(
                            "lat" to location.latitude,
                            "lng" to location.longitude,
                        )
                    )

                    api.uploadLocation(body)
                }, {
                    // Only this lambda advances currentLocation, the base for the next distance
                    // check.
                    currentLocation = location
                }, {

                })
            }
        }
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
    }

    override fun onNmeaMsgChanged(nmea: String?) {
    }

    override fun onGnssInfoChanged(gnssInfo: Any?) {
    }
}
