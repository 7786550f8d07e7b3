/*
 * Runs in-app riding navigation from the device's current position to a destination passed in the
 * launching intent. The start helper stores the destination as extras, and initEventAndData reads
 * them, builds the info panel and asks for one fresh location fix. A successful fix leads to
 * calculateRoute, whose asynchronous route search calls startNavi only on onRouteSearchSuccess;
 * startNavi registers the navi view as listener and starts guidance. Both the panel's exit button
 * and onDestroy call stopNavi, which stops guidance, clears the route UI and unregisters the view.
 * Every lifecycle callback is forwarded to the map view.
 */
package com.lorlador.kuaixiushifu.ui.navi

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.WindowManager
import android.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.base.NoViewModel
import com.lorlador.kuaixiushifu.databinding.ActNavBinding
import com.lorlador.kuaixiushifu.util.LogUtil
import com.lorlador.kuaixiushifu.util.toast
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.navi.TencentRouteSearchCallback
import com.tencent.map.navi.data.CalcRouteResult
import com.tencent.map.navi.data.NaviPoi
import com.tencent.map.navi.data.RouteData
import com.tencent.map.navi.ride.RideRouteSearchOptions
import com.tencent.map.navi.ride.TencentRideNaviManager
import com.tencent.map.navi.ui.car.CarNaviInfoPanel

/**
 * 导航界面
 */
class NaviActivity : BaseActivity<ActNavBinding, NoViewModel>() {

    companion object {
        private const val TAG = "NaviActivity"

        /**
         * Puts the destination into the "lat" and "lng" extras that initEventAndData reads back.
         */
        fun start(context: Context, lat: Double, lng: Double) {
            val intent = Intent(context, NaviActivity::class.java).apply {
                putExtra("lat", lat)
                putExtra("lng", lng)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Built on first access, which is either calculateRoute after a location fix or stopNavi; the
     * built-in voice prompts are turned on once, at creation.
     */
    private val naviManager: TencentRideNaviManager by lazy {
        val naviManager = TencentRideNaviManager(context)
        naviManager.setInternalTtsEnabled(true)
        naviManager
    }

    /**
     * Both stay 0.0 when the launching intent lacks the extras.
     */
    private var endLat = 0.0//终点纬度
    private var endLng = 0.0//终点经度

    override fun initEventAndData(savedInstanceState: Bundle?) {
        // Keeps the display awake for as long as this window is showing.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        endLat = intent.getDoubleExtra("lat", 0.0)
        endLng = intent.getDoubleExtra("lng", 0.0)

        initNaviUI()

        // Requests a single fresh fix rather than continuous updates; callbacks arrive on the main
        // looper, so calculateRoute and the toast run on the UI thread.
        TencentLocationManager.getInstance(this, null).requestSingleLocationFresh(
            object : TencentLocationListener {
                override fun onLocationChanged(
                    location: TencentLocation?,
                    errorCode: Int,
                    reason: String?
                ) {
                    // Only error code 0 with a non-null location counts as a fix; any other result
                    // shows the reason if there is one, otherwise nothing happens, and no route is
                    // searched either way.
                    if (errorCode == 0 && location != null) {
                        calculateRoute(NaviPoi(location.latitude, location.longitude))
                    } else if (!reason.isNullOrEmpty()) {
                        showToast(reason)
                    }
                }

                // The remaining listener methods are required by the interface and do nothing
                // here.
                override fun onStatusUpdate(p0: String?, p1: Int, p2: String?) {
                }

                @Deprecated("Deprecated in Java")
                override fun onNmeaMsgChanged(p0: String?) {
                }

                override fun onGnssInfoChanged(p0: Any?) {
                }
            }, Looper.getMainLooper()
        )
    }

    /**
     * 应用不在后台时弹出居中提示
     */
    private fun showToast(msg: String) {
        // Finds this app's own entry among the running processes; isBackground stays false when
        // the entry is missing or the lookup throws, so in those cases the toast is still shown.
        val appContext = App.context
        var isBackground = false
        try {
            val activityManager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (processInfo in activityManager.runningAppProcesses) {
                if (processInfo.processName == appContext.packageName) {
                    isBackground =
                        processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    break
                }
            }
        } catch (e: Exception) {
        }
        if (!isBackground) {
            try {
                // Cancelling the shared toast before replacing it leaves only the newest message
                // on screen.
                toast?.cancel()
                toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
                toast?.setGravity(Gravity.CENTER, 0, 0)
                toast?.show()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 初始化导航UI
     */
    private fun initNaviUI() {
        val naviView = viewBinding.naviView
        naviView.setNaviPanelEnabled(true)
        val naviInfoPanel = naviView.showNaviInfoPanel()
        // Converts 30 dp to pixels, rounded to nearest: at density 2.0, 30 * 2 + 0.5 = 60.5, which
        // truncates to 60 px of bottom padding.
        val padding = (App.context.resources.displayMetrics.density * 30f + 0.5f).toInt()
        naviInfoPanel.setPadding(0, 0, 0, padding)
        // The exit button stops guidance and tears down the route UI before closing the screen.
        naviInfoPanel.setOnNaviInfoListener(object : CarNaviInfoPanel.OnNaviInfoListener {
            override fun onClickExit() {
                stopNavi()
                finish()
            }
        })
    }

    /**
     * 规划路线
     */
    private fun calculateRoute(naviPoi: NaviPoi) {
        val toNaviPoi = NaviPoi(
            endLat,
            endLng
        )
        try {
            val options = RideRouteSearchOptions()
            options.type(1)
            // The search is asynchronous. Only onRouteSearchSuccess moves on to startNavi; the
            // other three outcomes are just logged and leave the map without guidance.
            naviManager.searchRoute(
                naviPoi,
                toNaviPoi,
                options,
                object : TencentRouteSearchCallback {
                    override fun onCalcRouteSuccess(data: CalcRouteResult) {
                        LogUtil.show(TAG, "路线规划成功 onCalcRouteSuccess")
                    }

                    override fun onCalcRouteFailure(errorCode: CalcRouteResult) {
                        LogUtil.show(TAG, "路线规划失败 onCalcRouteFailure $errorCode")
                    }

                    override fun onRouteSearchFailure(errorCode: Int, errorMsg: String) {
                        LogUtil.show(TAG, "路线规划失败 $errorCode $errorMsg")
                    }

                    override fun onRouteSearchSuccess(datas: ArrayList<RouteData>) {
                        LogUtil.show(TAG, "路线规划成功")
                        startNavi()
                    }
                })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 启动导航
     */
    private fun startNavi() {
        // The view is registered before guidance starts so it receives updates from the first one;
        // stopNavi unregisters it again.
        naviManager.addTencentNaviListener(viewBinding.naviView)
        try {
            // Any exception from starting is swallowed, so the screen stays open without guidance.
            naviManager.startNavi(0)
        } catch (e: Exception) {
        }
    }

    /**
     * 停止导航
     */
    private fun stopNavi() {
        // Guidance stops first, then the route UI is cleared, and only then is the view detached
        // as listener.
        naviManager.stopNavi()
        clearNaviView()
        naviManager.removeTencentNaviListener(viewBinding.naviView)
    }

    /**
     * 清除导航UI
     */
    private fun clearNaviView() {
        val naviView = viewBinding.naviView
        naviView.clearAllRouteUI()
        naviView.setNaviPanelEnabled(false)
        naviView.hideNaviInfoPanel()
    }

    /**
     * Each lifecycle override hands the event to the map view before calling the superclass.
     */
    override fun onStart() {
        viewBinding.naviView.onStart()
        super.onStart()
    }

    override fun onStop() {
        viewBinding.naviView.onStop()
        super.onStop()
    }

    override fun onResume() {
        viewBinding.naviView.onResume()
        super.onResume()
    }

    override fun onPause() {
        viewBinding.naviView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // Guidance is stopped and the view detached as listener before the map view itself is
        // destroyed.
        stopNavi()
        viewBinding.naviView.onDestroy()
        super.onDestroy()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .init()
    }

    override fun onViewClick() {

    }

    override fun observeLiveData() {

    }

}
