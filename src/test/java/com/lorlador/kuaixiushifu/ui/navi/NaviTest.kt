/*
 * Starts navigation from the first customer row on the doing page of the orders screen. It does
 * this once with no map app installed and once with the package com.autonavi.minimap installed.
 * setUp grants location permission, enables GPS and places the device at 31.188, 121.437. Without
 * a map package, the tap starts NaviActivity with the customer's coordinates. With the package
 * installed, a selection dialog offers that app and the built-in route.
 */
package com.lorlador.kuaixiushifu.ui.navi

import android.Manifest
import android.content.pm.PackageInfo
import android.location.Location
import android.location.LocationManager
import android.view.View
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.TestSupport.row
import com.lorlador.kuaixiushifu.TestSupport.tap
import com.lorlador.kuaixiushifu.TestSupport.texts
import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.ui.order.OrderTest
import com.lorlador.kuaixiushifu.ui.order.OrderTest.customers
import com.lorlador.kuaixiushifu.ui.order.OrderTest.list
import com.lorlador.kuaixiushifu.ui.order.OrderTest.page
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** 导航到客户：装了地图 App 时选 App，没装时用内置骑行导航 */
@RunWith(RobolectricTestRunner::class)
class NaviTest {

    /**
     * A getter, so each use fetches the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 31.188; longitude = 121.437; time = System.currentTimeMillis()
        })
    }

    @Test
    fun withoutMapAppsRidesToTheCustomer() {
        val (main, orders) = OrderTest.openOrders()
        val doing = page(orders, 0)
        customers(doing, 4)
        tap(row(list(doing), 0).findViewById(R.id.tvNavigation))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(NaviActivity::class.java.name, intent.component!!.className)
        // The 1e-9 tolerance makes this an exact check of the customer's latitude.
        assertEquals(31.1965, intent.getDoubleExtra("lat", 0.0), 1e-9)

        val navi = Robolectric.buildActivity(NaviActivity::class.java, intent).setup().get()
        // The remaining distance appears later, so the test first waits for any text that starts
        // with the ride prefix.
        waitFor { texts(navi.viewBinding.naviView).any { it.startsWith("骑行导航 剩余") } }
        assertEquals("骑行导航 剩余948米", texts(navi.viewBinding.naviView).first { it.startsWith("骑行导航") })
    }

    @Test
    fun withAmapInstalledOffersTheApps() {
        // Only this one map package is installed, and the dialog is expected to keep tvNavBaidu
        // hidden.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.autonavi.minimap" })
        val (main, orders) = OrderTest.openOrders()
        val doing = page(orders, 0)
        customers(doing, 4)
        tap(row(list(doing), 0).findViewById(R.id.tvNavigation))
        // The dialog is looked up by its tag in the page's child fragment manager, so it must be
        // shown from the page fragment.
        val dialog = doing.childFragmentManager.findFragmentByTag("NaviSelecltDialogFragment") as NaviSelecltDialogFragment
        assertEquals(View.GONE, dialog.viewBinding.tvNavBaidu.visibility)
        tap(dialog.viewBinding.tvNavGao)
        val amap = shadowOf(main).nextStartedActivity
        assertEquals("com.autonavi.minimap", amap.`package`)
        // The intent targets the installed package directly and carries the customer point in the
        // viewReGeo URI, with the same 31.1965 latitude that NaviActivity received.
        assertEquals("androidamap://viewReGeo?sourceApplication=com.lorlador.kuaixiushifu&lat=31.1965&lon=121.4362&dev=0", amap.dataString)
        // The dialog still responds after the first choice, and tvNavSelf starts NaviActivity just
        // as the path without a map app does.
        tap(dialog.viewBinding.tvNavSelf)
        assertEquals(NaviActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
