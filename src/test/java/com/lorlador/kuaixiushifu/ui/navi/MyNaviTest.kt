/*
 * Checks location reporting from the map screen and from the background location service. setUp
 * grants both location permissions and enables the GPS provider. Fixes are then injected with
 * simulateLocation and read back from the lat and lng of account 1 in the backend. fix sets each
 * point's elapsed-realtime to its index times 61 seconds, so fix 1 is at 61 s, fix 2 at 122 s and
 * fix 3 at 183 s.
 */
package com.lorlador.kuaixiushifu.ui.navi

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.service.LocationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.tencent.tencentmap.mapsdk.maps.TencentMap

/** 我的位置：地图上显示师傅的位置并上报；上线后 LocationService 在后台上报 */
@RunWith(RobolectricTestRunner::class)
class MyNaviTest {
    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @Before
    fun setUp() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /** 第 n 个定位点；定位请求每 60 秒一次，相邻的点隔 61 秒才会送到 */
    private fun fix(n: Int, lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lng; time = System.currentTimeMillis(); elapsedRealtimeNanos = n * 61_000_000_000L
    }

    /**
     * Reads the private markers field of TencentMap by reflection to count what the screen drew.
     */
    private fun markers(activity: MyNaviActivity): List<*> =
        TencentMap::class.java.getDeclaredField("markers").apply { isAccessible = true }.get(activity.viewBinding.mapView.map) as List<*>

    private fun reported(): Pair<String, String> = TestSupport.withBackendState {
        val a = it.byId("accounts", 1)
        // The stored values are compared as strings, so 121.40 comes back as 121.4.
        a.get("lat").asString to a.get("lng").asString
    }

    @Test
    fun showsAndUploadsMyPosition() {
        val activity = Robolectric.buildActivity(MyNaviActivity::class.java).setup().get()
        assertTrue(activity.viewBinding.mapView.map.isMyLocationEnabled)
        shadowOf(locationManager).simulateLocation(fix(1, 31.17, 121.40))
        TestSupport.waitFor { reported() == ("31.17" to "121.4") }
        // Exactly one marker is expected after the first fix.
        assertEquals(1, markers(activity).size)
    }

    @Test
    fun locationServiceReportsOnlyAfterEnoughMovement() {
        // startCommand(0, 1) passes flags 0 and start id 1.
        val service = Robolectric.buildService(LocationService::class.java).create().startCommand(0, 1).get()
        shadowOf(locationManager).simulateLocation(fix(1, 31.20, 121.44))
        TestSupport.waitFor { reported() == ("31.2" to "121.44") }
        // Waiting for currentLocation makes sure the service has taken in the first fix before the
        // second one arrives.
        TestSupport.waitFor { service.currentLocation != null }
        // 挪了约 50 米、不到两分钟：不报
        shadowOf(locationManager).simulateLocation(fix(2, 31.2004, 121.44))
        // The sleep and the always-true waitFor give any upload a chance to run before the stored
        // position is checked.
        Thread.sleep(500)
        TestSupport.waitFor { true }
        assertEquals("31.2" to "121.44", reported())
        // 超过 100 米：报
        shadowOf(locationManager).simulateLocation(fix(3, 31.202, 121.44))
        TestSupport.waitFor { reported() == ("31.202" to "121.44") }
    }
}
