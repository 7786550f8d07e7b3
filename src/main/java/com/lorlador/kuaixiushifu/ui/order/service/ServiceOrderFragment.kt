/*
 * Hosts the service-order home screen: a list of grabbable orders plus a banner, an account-status
 * strip and an online/offline switch. On setup it starts a one-second polling loop and shows news
 * and banner ads. After 500 ms it loads home data, which decides whether grabbable orders are
 * fetched (job type 2) or a part-time header view is shown instead. Going online runs a chain of
 * server checks (real-name status, question test, signed agreement, gift pack), each either
 * continuing or showing a dialog, before changeOnlineDialog asks for confirmation. New orders
 * arrive as sticky EventBus events, and refreshOrderStatus walks the list one item at a time to
 * clear orders that can no longer be grabbed, with isOnline and refreshIndex as the state these
 * paths share.
 */
package com.lorlador.kuaixiushifu.ui.order.service

import android.annotation.SuppressLint
import android.graphics.Color
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseListFragment
import com.lorlador.kuaixiushifu.cache.SPCache
import com.lorlador.kuaixiushifu.databinding.FragmentServiceOrderBinding
import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.model.AuthEvent
import com.lorlador.kuaixiushifu.model.ClientIdModel
import com.lorlador.kuaixiushifu.model.GrabOrderModel
import com.lorlador.kuaixiushifu.model.HomeAccessoryStoreTabEvent
import com.lorlador.kuaixiushifu.model.TestPassEvent
import com.lorlador.kuaixiushifu.service.LocationService
import com.lorlador.kuaixiushifu.ui.agreement.AgreementFragment
import com.lorlador.kuaixiushifu.ui.auth.AuthFragment
import com.lorlador.kuaixiushifu.ui.invite.InviteFriendActivity
import com.lorlador.kuaixiushifu.ui.main.MainActivity
import com.lorlador.kuaixiushifu.ui.mine.accessory.detail.AccessoryDetailFragment
import com.lorlador.kuaixiushifu.ui.news.NewsDialogFragment
import com.lorlador.kuaixiushifu.ui.order.OrderViewModel
import com.lorlador.kuaixiushifu.ui.question.TestQuestionActivity
import com.lorlador.kuaixiushifu.ui.router.RouterActivity
import com.lorlador.kuaixiushifu.ui.webview.WebViewActivity
import com.lorlador.kuaixiushifu.util.PermissionHelper
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.lastClickTime
import com.lorlador.kuaixiushifu.util.audio.AudioPlayManager
import com.lorlador.kuaixiushifu.util.banner.BannerImageLoader
import com.lorlador.kuaixiushifu.util.decoration.VerticalDecoration
import com.lorlador.kuaixiushifu.util.ext.color
import com.lorlador.kuaixiushifu.util.ext.string
import com.lorlador.kuaixiushifu.widget.dialog.CommonDialog
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout
import com.lorlador.kuaixiushifu.zxinglibrary.android.CaptureActivity
import java.text.SimpleDateFormat
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 服务订单
 */
class ServiceOrderFragment :
    BaseListFragment<FragmentServiceOrderBinding, OrderViewModel, ServiceGrabOrderAdapter>() {

    /**
     * The scan icon is handed to the base class as the title view.
     */
    override fun getTitleView(): View = viewBinding.ivScan

    // 是否在线
    private var isOnline = false

    /**
     * Builds an android.resource URI to a raw sound under the app package and passes it to
     * AudioPlayManager with false and no listener; name must match a raw resource file name, such
     * as grab_success.
     */
    private fun audioPlay(name: String) {
        val resourceId =
            Uri.parse("android.resource://com.lorlador.kuaixiushifu/raw/" + name)
        AudioPlayManager.getInstance().startPlay(context, resourceId, false, null)
    }

    /**
     * Parses and formats the end_time strings of incoming orders; built on first use and only used
     * from a MAIN-thread EventBus subscriber.
     */
    @delegate:SuppressLint("SimpleDateFormat")
    private val simpleDateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    }

    /**
     * Drives the status polling loop: each message resets refreshIndex to -1 so refreshOrderStatus
     * restarts at the first item, and the loop re-arms itself with a one-second delay once it
     * passes the end of the list or hits an exception.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            refreshIndex = -1
            refreshOrderStatus()
        }
    }

    /**
     * Separate handler for the delayed startup request, so onDestroyView can drop it along with
     * the polling messages.
     */
    private val requestHandler = Handler(Looper.getMainLooper())

    /**
     * On a successful grab the order is removed, the app switches to the order centre and a
     * success sound plays; on failure the row is marked not grabbable, every row is redrawn and a
     * failure sound plays.
     */
    override fun bindAdapter(): ServiceGrabOrderAdapter =
        ServiceGrabOrderAdapter(lifecycleScope, object : OnServiceGrabOrderListener {
            override fun onGrab(data: GrabOrderModel) {
                viewModel.grabOrder(data.order_id) {
                    if (it) {
                        mAdapter.removeOrderId(data.order_id)
                        jumpOrderCenter()
                        audioPlay("grab_success")
                    } else {
                        data.canGrab = false
                        mAdapter.notifyDataSetChanged()
                        audioPlay("grab_failed")
                    }
                }
            }

        }).apply {
            // This fixed header is added at creation, so partHeadView, when added later, comes
            // after it.
            addHeaderView(View.inflate(this@ServiceOrderFragment.context, R.layout.layout_server_order_head, null))
        }

    /**
     * Built only when home data reports a job type other than 2; lazy so full-time accounts never
     * create it.
     */
    private val partHeadView: ServiceOrderPartHeadView by lazy {
        ServiceOrderPartHeadView(requireActivity(), null)
    }

    /**
     * Startup order: the polling loop begins after one second, news and banner ads load at once,
     * and account status and home data wait 500 ms on requestHandler; the empty callback ignores
     * the auth result.
     */
    override fun initEventAndData(savedInstanceState: Bundle?) {
        super.initEventAndData(savedInstanceState)
        handler.sendEmptyMessageDelayed(0, 1000)
        showContentView()
        checkNews()
        viewModel.reportDeviceInfo()
        getBanner()
        requestHandler.postDelayed({
            viewModel.checkAccountStatus()
            getHomeData {}
        }, 500)
    }

    /**
     * Left empty because initEventAndData starts all loading, and refresh and load-more are turned
     * off below.
     */
    override fun loadData() {

    }

    override fun observeLiveData() {

    }

    /**
     * Vertical list, with the four spacing values passed to VerticalDecoration.
     */
    override fun initRefreshLayout(refreshLayout: CommonRefreshLayout) {
        refreshLayout.setLayoutManager(LinearLayoutManager(refreshLayout.context))
        refreshLayout.addItemDecoration(VerticalDecoration(0f, 15f, 15f, 15f))
    }

    /**
     * Index of the item refreshOrderStatus last checked; -1 means before the first item, so the
     * first increment lands on 0.
     */
    private var refreshIndex = -1

    /**
     * Fetches home data and first reports through callback whether the account may take orders
     * (the result of setAuthView), then branches on jobType: 2 labels the type full-time and loads
     * grabbable orders, any other value labels it part-time, adds partHeadView once and refreshes
     * its data on every call.
     */
    internal fun getHomeData(callback: (Boolean) -> Unit) {
        viewModel.getHomeData {
            callback.invoke(setAuthView(it.isRealName))
            when (it.jobType) {
                2 -> {
                    viewBinding.tvServiceType.text = "接单类型：全职"
                    getGrabOrderList()
                }
                else -> {
                    viewBinding.tvServiceType.text = "接单类型：兼职"
                    // Keeps repeated getHomeData calls, such as from AuthEvent or the online
                    // switch, from adding the same header twice.
                    if (!mAdapter.isAddHeaderView(partHeadView)) {
                        mAdapter.addHeaderView(partHeadView)
                    }
                    partHeadView.setData(it)
                }
            }
        }
    }

    /**
     * Replaces the list with the server's grabbable orders and starts the adapter countdown only
     * when at least one order came back.
     */
    private fun getGrabOrderList() {
        viewModel.getGrabOrderList {
            mAdapter.setData(it)
            if (it.size > 0) {
                mAdapter.countDown()
            }
        }
    }

    /**
     * First step of the online checks. A reply of "0" moves on to checkSignature; any other reply
     * shows a blocking dialog, and that reply is passed to TestQuestionActivity if the user
     * chooses to study. For optType 1 the callback runs after either button; for other types, such
     * as 2 from the online switch, the chain stops at the dialog.
     */
    internal fun checkShowQuestion(optType: Int, callback: () -> Unit) {
        viewModel.checkShowQuestion(optType) {
            if (it == "0") {
                checkSignature(optType, callback)
            } else {
                CommonDialog.Builder(requireContext())
                    .setMessage("您未达到上线接单要求，请先学习服务规范，通过后即可上线接单！")
                    .setCancelable(false)
                    .setCancel("取消", object : CommonDialog.OnClickListener {
                        override fun onClick(dialog: CommonDialog) {
                            dialog.dismiss()
                            if (optType == 1) {
                                callback.invoke()
                            }
                        }
                    })
                    .setOk("去学习", object : CommonDialog.OnClickListener {
                        override fun onClick(dialog: CommonDialog) {
                            dialog.dismiss()
                            activity?.let { it1 -> TestQuestionActivity.start(it1, it) }
                            if (optType == 1) {
                                callback.invoke()
                            }
                        }
                    }).create().show()
            }
        }
    }

    /**
     * Second step: a null agreement ends the chain, running the callback only for optType 1; an
     * agreement with a non-empty path counts as signed and moves on to checkBuyGiftPack; otherwise
     * a dialog offers to open AgreementFragment with the agreement.
     */
    private fun checkSignature(optType: Int, callback: () -> Unit) {
        viewModel.getUserAgreement {
            if (it == null) {
                if (optType == 1) {
                    callback.invoke()
                }
                return@getUserAgreement
            }

            if (it.path.isNullOrEmpty().not()) {
                checkBuyGiftPack(optType, callback)
                return@getUserAgreement
            }

            CommonDialog.Builder(requireContext())
                .setMessage("您好，您还未签署合作协议。请先签署!")
                .setCancelable(false)
                .setCancel("取消", object : CommonDialog.OnClickListener {
                    override fun onClick(dialog: CommonDialog) {
                        dialog.dismiss()
                        if (optType == 1) {
                            callback.invoke()
                        }
                    }
                })
                .setOk("去签署", object : CommonDialog.OnClickListener {
                    override fun onClick(dialog: CommonDialog) {
                        dialog.dismiss()
                        RouterActivity.start(
                            context,
                            AgreementFragment::class.java,
                            it
                        )
                        if (optType == 1) {
                            callback.invoke()
                        }
                    }
                }).create().show()

        }
    }

    /**
     * Last step: a reply of "0" runs callback for every optType, which for the online switch opens
     * changeOnlineDialog. Any other reply shows a dialog whose buy button opens a web page on
     * HttpUrl.host with the reply passed under PARAM_HOME_GIFT_PACK.
     */
    internal fun checkBuyGiftPack(optType: Int, callback: () -> Unit) {
        viewModel.checkBuyGiftPack {
            if (it == "0") {
                callback.invoke()
                return@checkBuyGiftPack
            }

            CommonDialog.Builder(requireContext())
                .setMessage("您未达到上线接单要求，请先购买服务礼包后即可上线接单！")
                .setCancelable(false)
                .setCancel("取消", object : CommonDialog.OnClickListener {
                    override fun onClick(dialog: CommonDialog) {
                        dialog.dismiss()
                        if (optType == 1) {
                            callback.invoke()
                        }
                    }
                })
                .setOk("去购买", object : CommonDialog.OnClickListener {
                    override fun onClick(dialog: CommonDialog) {
                        dialog.dismiss()
                        activity?.let { activity ->
                            WebViewActivity.start(
                                activity,
                                HttpUrl.host + "api/news/news?id=3",
                                hashMapOf("PARAM_HOME_GIFT_PACK" to it)
                            )
                        }
                        if (optType == 1) {
                            callback.invoke()
                        }
                    }
                }).create().show()
        }
    }

    /**
     * Re-checks account status and reloads the online state, then redraws the switch through
     * onlineChange.
     */
    fun checkAccountStatus() {
        viewModel.checkAccountStatus()
        viewModel.getOnlineStatus {
            isOnline = it
            onlineChange()
        }
    }

    /**
     * Loads ad slot 5 into the banner: a null or empty list hides it, otherwise the images rotate
     * every 4000 ms and each click is routed by its linkSource.
     */
    private fun getBanner() {
        viewModel.getAd(5) {
            if (it.isNullOrEmpty()) {
                viewBinding.banner.visibility = View.GONE
                return@getAd
            }
            viewBinding.banner.visibility = View.VISIBLE
            val banner = it.map { model -> model.imgSrc }
            viewBinding.banner.setImages(banner)
                .setDelayTime(4000)
                .setImageLoader(BannerImageLoader())
                .setOnBannerListener { position ->
                    try {
                        // Routing by prefix: invite opens InviteFriendActivity with a fetched URL,
                        // mall and category?id post HomeAccessoryStoreTabEvent (an empty id for
                        // mall), goods?id opens the goods detail, news? becomes a URL on
                        // HttpUrl.host, and anything else not starting with http is ignored.
                        var source = it[position].linkSource
                        if (source.isNullOrEmpty()) {
                            return@setOnBannerListener
                        }

                        if (source.startsWith("invite")) {//邀请好友
                            viewModel.getInviteUrl { inviteUrl ->
                                //跳转邀请好友页面
                                val intent = Intent(activity, InviteFriendActivity::class.java)
                                intent.putExtra("url", inviteUrl)
                                startActivity(intent)
                            }
                            return@setOnBannerListener
                        } else if (source.startsWith("mall")) { //商品商城
                            EventBus.getDefault().post(HomeAccessoryStoreTabEvent(""))
                            return@setOnBannerListener
                        } else if (source.startsWith("goods?id")) { //商品详情
                            // Example: "goods?id=12" becomes "12" and then 12L; a non-numeric id
                            // makes toLong throw and the catch below drops the click.
                            source = source.replace("goods?id=", "")
                            RouterActivity.start(
                                context,
                                AccessoryDetailFragment::class.java,
                                source.toLong()
                            )
                            return@setOnBannerListener
                        } else if (source.startsWith("category?id")) {//商品分类
                            source = source.replace("category?id=", "")
                            EventBus.getDefault().post(HomeAccessoryStoreTabEvent(source))
                            return@setOnBannerListener
                        } else if (source.startsWith("news?")) { //消息通知详情
                            // Example: "news?id=7" becomes HttpUrl.host + "api/news/news?id=7" and
                            // falls through to the web view below.
                            source = HttpUrl.host + "api/news/" + source
                        } else if (source.startsWith("http").not()) {
                            return@setOnBannerListener
                        }
                        // Only news links and links starting with http reach this line.
                        context?.let { it1 -> WebViewActivity.start(it1, source) }
                    } catch (e: Exception) {

                    }
                }.start()
        }
    }

    /**
     * Ad slot 1 feeds a news dialog, shown only when the list is non-empty and the fragment has an
     * activity.
     */
    private fun checkNews() {
        viewModel.getAd(1) {
            if (it.isNullOrEmpty()) {
                return@getAd
            }
            activity?.let { activity ->
                NewsDialogFragment(it).show(activity.supportFragmentManager, "NewsDialogFragment")
            }
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onViewClick() {
        viewBinding.ivScan.clickNoRepeat {
            PermissionHelper.requestPermissions(activity,
                PermissionHelper.PERMISSIONS_CAMERA_SCAN,
                {
                    startActivity(Intent(context, CaptureActivity::class.java))
                },
                {})
        }
        // Runs on every touch event while online; returning false leaves the event to the radio
        // button, and the 500 ms guard in changeOnlineDialog folds the down and up of one touch
        // into one dialog.
        viewBinding.rdoOffline.setOnTouchListener { _, _ ->
            if (isOnline) {
                changeOnlineDialog()
            }
            return@setOnTouchListener false
        }

        // Only an ACTION_DOWN while offline starts the online chain: location permission, then
        // LocationService, then fresh home data; an account that passes setAuthView goes through
        // checkShowQuestion with optType 2, otherwise the auth dialog shows.
        viewBinding.rdoOnline.setOnTouchListener { _, event ->
            if (isOnline.not() && event.action == MotionEvent.ACTION_DOWN) {
                PermissionHelper.requestPermissions(activity,
                    PermissionHelper.PERMISSION_LOCATION,
                    {
                        context?.let { it1 -> LocationService.start(it1) }
                        getHomeData {
                            if (it) {
                                checkShowQuestion(2) {
                                    changeOnlineDialog()
                                }
                            } else {
                                showAuthDialog()
                            }
                        }
                    },
                    {},
                    neverRequest = true)
            }
            return@setOnTouchListener false
        }

        // Reads the current online state once when clicks are wired, so the switch starts in the
        // matching position.
        viewModel.getOnlineStatus {
            isOnline = it
            onlineChange()
        }

        viewBinding.ivServiceTypeDes.clickNoRepeat {
            ServiceTypeTipDialogFragment().show(childFragmentManager, "ServiceTypeTipDialogFragment")
        }

        viewBinding.tvAuth.clickNoRepeat {
            RouterActivity.start(context, AuthFragment::class.java)
        }
    }

    internal fun changeOnlineDialog() {
        // Returns early when lastClickTime was set within the last 500 ms, and sets it, so the
        // down and up of one touch show one dialog.
        if (SystemClock.elapsedRealtime() - lastClickTime <= 500) return
        lastClickTime = SystemClock.elapsedRealtime()
        // The text follows the current state: while online it announces going off duty, while
        // offline going on duty.
        val message = if (isOnline) {
            "您即将下班休息不会给您派单咯！"
        } else {
            "您即将上班接单咯！"
        }
        CommonDialog.Builder(requireContext())
            .setMessage(message)
            .setCancel("取消", object : CommonDialog.OnClickListener {
                override fun onClick(dialog: CommonDialog) {
                    dialog.dismiss()
                }
            })
            .setOk("确认", object : CommonDialog.OnClickListener {
                override fun onClick(dialog: CommonDialog) {
                    dialog.dismiss()
                    // Sends 0 to go offline and 1 to go online; isOnline flips only when the
                    // server reports success, and going offline also stops LocationService.
                    viewModel.changeOnline(if (isOnline) {
                        0
                    } else {
                        1
                    }) {
                        viewBinding.tvOnline.isEnabled = true
                        if (it) {
                            isOnline = !isOnline
                            onlineChange()
                            // 下线后不再上报位置
                            if (!isOnline) context?.let { c -> LocationService.stop(c) }
                        }
                    }
                }
            }).create().show()
    }

    /**
     * Syncs the radio buttons and tvOnline to isOnline: while online the button offers the offline
     * action on the red gradient, while offline it offers the online action on the theme gradient.
     */
    internal fun onlineChange() {
        if (isOnline) {
            viewBinding.rdoOnline.isChecked = true
            viewBinding.tvOnline.text = R.string.offline.string()
            viewBinding.tvOnline.helper.setBackgroundColorNormalArray(
                viewBinding.tvOnline.resources.getIntArray(R.array.red_gradient_color)
            )
        } else {
            viewBinding.rdoOffline.isChecked = true
            viewBinding.tvOnline.text = R.string.online.string()
            viewBinding.tvOnline.helper.setBackgroundColorNormalArray(
                viewBinding.tvOnline.resources.getIntArray(R.array.theme_gradient_color)
            )
        }
    }

    /**
     * Sticky, so a client id posted before this fragment registered is still delivered; it is
     * stored in SPCache and uploaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: ClientIdModel) {
        SPCache.clientId = event.clientId
        viewModel.uploadClientId(event.clientId)
    }

    /**
     * Reloads home data after an auth change so the auth strip and job-type view update; the auth
     * result is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: AuthEvent) {
        getHomeData {

        }
    }

    /**
     * Seconds left are end_time minus now, with now formatted and reparsed so both sides lose
     * milliseconds. Only orders with 1 to 60 seconds left are taken: end_time 30 s ahead gives 30,
     * stored in countDown. An order id already in the list is skipped, and an unparsable end_time
     * throws so the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: GrabOrderModel) {
        try {
            val countDown = (simpleDateFormat.parse(event.end_time).time - simpleDateFormat.parse(
                simpleDateFormat.format(Date())
            ).time) / 1000 //毫秒转化为秒
            if (countDown in 1..60) {
                event.countDown = countDown.toInt()
                if (mAdapter.data.firstOrNull { it.order_id == event.order_id } == null) { //防止延迟重复收到消息
                    audioPlay("new_grab_order")
                    // New orders go to the top, then the adapter countdown is started again.
                    mAdapter.add(0, event)
                    mAdapter.countDown()
                }
            }
        } catch (e: Exception) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: TestPassEvent) {

    }

    /**
     * Pull-to-refresh and load-more are off; the list changes only through home data, events and
     * polling.
     */
    override fun isCanRefresh() = false

    override fun isCanLoadMore() = false

    /**
     * Checks one order per call and recurses from the status callback, so requests run one after
     * another, and rows already not grabbable are skipped without a request. Example: with three
     * items, once refreshIndex reaches 3 the check dataCount <= 3 holds, so the next round is
     * scheduled one second later from index 0.
     */
    private fun refreshOrderStatus() {
        // Stops the walk once the view is gone, since a status callback may arrive after
        // onDestroyView.
        if (view == null) return
        try {
            refreshIndex++
            if (mAdapter.dataCount <= refreshIndex) {
                handler.sendEmptyMessageDelayed(0, 1000)
                return
            }
            // data holds the item object, so the callback marks that same object even if the list
            // changed during the request.
            val data = mAdapter.getItem(refreshIndex)
            if (data.canGrab) {
                val orderId = mAdapter.getItem(refreshIndex).order_id
                viewModel.getOrderStatus(orderId) { canGrab ->
                    if (canGrab.not()) {
                        data.canGrab = false
                        mAdapter.notifyDataSetChanged()
                    }
                    refreshOrderStatus()
                }
            } else {
                refreshOrderStatus()
            }
        } catch (e: Exception) {
            // Any exception, such as an index that is no longer valid, restarts the loop after one
            // second instead of ending it.
            handler.sendEmptyMessageDelayed(0, 1000)
        }
    }

    override fun registerEventBus(): Boolean = true

    /**
     * Switching to the order centre needs MainActivity as host; with any other host the cast
     * throws and nothing happens.
     */
    private fun jumpOrderCenter() {
        try {
            (activity as MainActivity).jumpOrderCenter()
        } catch (e: Exception) {

        }
    }

    /**
     * Maps the auth state to the strip: 0 and 4 show the complete-your-info prompt, 1 shows the
     * under-review prompt with the tip icon, any other value hides the strip. Returns true only in
     * that last case, which getHomeData passes on as permission to go online.
     */
    private fun setAuthView(authType: Int): Boolean {
        when (authType) {
            0, 4 -> {
                viewBinding.llAuth.visibility = View.VISIBLE
                viewBinding.ivAuthTip.visibility = View.GONE
                viewBinding.llAuth.setBackgroundColor(Color.parseColor("#337CFC00"))
                viewBinding.tvAuthMessage.setTextColor(R.color.theme.color())
                viewBinding.tvAuthMessage.text = "您当前还不可接单，请完善个人信息，进行快修师傅认证，平台审核通过后即可接单。"
                viewBinding.tvAuth.text = "去完善"
                viewBinding.tvAuth.setTextColor(Color.WHITE)
                viewBinding.tvAuth.helper.setBackgroundColorNormal(R.color.theme.color())
                return false
            }
            1 -> {
                viewBinding.llAuth.visibility = View.VISIBLE
                viewBinding.ivAuthTip.visibility = View.VISIBLE
                viewBinding.llAuth.setBackgroundColor(Color.parseColor("#FF8500"))
                viewBinding.tvAuthMessage.setTextColor(Color.WHITE)
                viewBinding.tvAuthMessage.text = "你的师傅认证信息平台正在审核中，预计24小时内审核完成，请耐心等待。"
                viewBinding.tvAuth.text = "查看"
                viewBinding.tvAuth.setTextColor(Color.parseColor("#FF8500"))
                viewBinding.tvAuth.helper.setBackgroundColorNormal(Color.WHITE)
                return false
            }
            else -> {
                viewBinding.llAuth.visibility = View.GONE
                return true
            }
        }
    }

    /**
     * Shown when the online switch finds the account cannot take orders yet; the confirm button
     * opens AuthFragment.
     */
    internal fun showAuthDialog() {
        CommonDialog.Builder(requireContext())
            .setTitle("完善信息")
            .setMessage("您当前还不可接单，请完善个人信息，进行快修师傅认证，平台审核通过后即可接单。")
            .setMessageGravity(Gravity.LEFT)
            .setCancelable(false)
            .setCancel("取消", object : CommonDialog.OnClickListener {
                override fun onClick(dialog: CommonDialog) {
                    dialog.dismiss()
                }
            })
            .setOk("去完善", object : CommonDialog.OnClickListener {
                override fun onClick(dialog: CommonDialog) {
                    dialog.dismiss()
                    RouterActivity.start(context, AuthFragment::class.java)
                }
            })
            .create().show()
    }

    /**
     * Clears both handlers so the delayed startup request and the polling loop do not reach
     * viewBinding after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requestHandler.removeCallbacksAndMessages(null)
        handler.removeCallbacksAndMessages(null)
    }
}
