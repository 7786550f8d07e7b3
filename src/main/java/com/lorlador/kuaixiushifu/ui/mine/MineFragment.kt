/*
 * Shows the "mine" profile page: a user header, an ad banner carousel, a four-column menu grid and
 * a VIP statistics panel. initEventAndData fills the header from the cached user, asks the view
 * model for banners and builds the menu. onResume fetches user info and home data until the user
 * observer has delivered once; after that, only UpdateMineEvent or AuthEvent refetch them. The
 * home-data callback runs setVipStatus, which stores homeDataModel; jumpVipCenter needs that
 * model, so the VIP entries do nothing before it arrives. Unread-message events mark the menu item
 * at index 4, so that index must stay tied to the order in initMenuList.
 */
package com.lorlador.kuaixiushifu.ui.mine

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseFragment
import com.lorlador.kuaixiushifu.base.OnItemClickListener
import com.lorlador.kuaixiushifu.cache.UserCache
import com.lorlador.kuaixiushifu.databinding.FragmentMineBinding
import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.model.AuthEvent
import com.lorlador.kuaixiushifu.model.AuthStatus
import com.lorlador.kuaixiushifu.model.BannerModel
import com.lorlador.kuaixiushifu.model.HomeDataModel
import com.lorlador.kuaixiushifu.model.MenuModel
import com.lorlador.kuaixiushifu.model.MenuType
import com.lorlador.kuaixiushifu.model.MessageUnReadModel
import com.lorlador.kuaixiushifu.model.UpdateMineEvent
import com.lorlador.kuaixiushifu.service.LocationService
import com.lorlador.kuaixiushifu.ui.analysis.OrderAnalysisFragment
import com.lorlador.kuaixiushifu.ui.auth.AuthFragment
import com.lorlador.kuaixiushifu.ui.distribution.DistributionCenterFragment
import com.lorlador.kuaixiushifu.ui.invite.InviteFriendActivity
import com.lorlador.kuaixiushifu.ui.message.MainMessageFragment
import com.lorlador.kuaixiushifu.ui.mine.accessory.order.AccessoryOrderActivity
import com.lorlador.kuaixiushifu.ui.mine.friends.MyFriendsFragment
import com.lorlador.kuaixiushifu.ui.mine.income.IncomeCodePageActivity
import com.lorlador.kuaixiushifu.ui.mine.setting.SettingActivity
import com.lorlador.kuaixiushifu.ui.mine.wallet.WalletActivity
import com.lorlador.kuaixiushifu.ui.navi.MyNaviActivity
import com.lorlador.kuaixiushifu.ui.order.create.ServiceListActivity
import com.lorlador.kuaixiushifu.ui.question.TestQuestionActivity
import com.lorlador.kuaixiushifu.ui.question.TestSuccessActivity
import com.lorlador.kuaixiushifu.ui.router.RouterActivity
import com.lorlador.kuaixiushifu.ui.vip.VipCenterFragment
import com.lorlador.kuaixiushifu.ui.webview.WebViewActivity
import com.lorlador.kuaixiushifu.util.ImageLoader
import com.lorlador.kuaixiushifu.util.LogUtil
import com.lorlador.kuaixiushifu.util.PermissionHelper
import com.lorlador.kuaixiushifu.util.TimeUtil
import com.lorlador.kuaixiushifu.util.banner.BannerImageLoader
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.ext.color
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.RoundingMode
import java.text.DecimalFormat

class MineFragment : BaseFragment<FragmentMineBinding, MineViewModel>() {

    /**
     * Stays null until the getHomeData callback reaches setVipStatus; while null, jumpVipCenter
     * does nothing.
     */
    private var homeDataModel: HomeDataModel? = null
    /**
     * Last unread count applied to the menu, used to skip repeat events; it starts at 0, so a
     * first event with count 0 changes nothing.
     */
    private var messageUnRead = 0
    /**
     * Set to true only inside the userLiveData observer, so each onResume refetches user and home
     * data until the first user result arrives.
     */
    private var isLoadUser = false
    /**
     * Built on first access, which is initMenuList or an unread event. Clicks dispatch on
     * model.type rather than position, so reordering the list does not change click targets.
     */
    private val menuAdapter: MineMenuAdapter by lazy {
        val adapter = MineMenuAdapter()
        adapter.setOnItemClickListener(object : OnItemClickListener<MenuModel> {
            override fun onItemClick(v: View?, model: MenuModel, position: Int) {
                when (model.type) {
                    MenuType.WALLET -> startActivity(
                        Intent(
                            context,
                            WalletActivity::class.java
                        )
                    )
                    MenuType.SHOW_RECEIPT_CODE -> startActivity(
                        Intent(
                            context,
                            IncomeCodePageActivity::class.java
                        )
                    )
                    MenuType.PRICE_LIST -> {
                        startActivity(
                            Intent(
                                context,
                                ServiceListActivity::class.java
                            )
                        )
                    }
                    MenuType.VIP_CENTER -> {
                        jumpVipCenter()
                    }
                    MenuType.MESSAGE -> {
                        RouterActivity.start(context, MainMessageFragment::class.java)
                    }
                    MenuType.ACCESSORY_ORDER -> {
                        startActivity(
                            Intent(
                                context,
                                AccessoryOrderActivity::class.java
                            )
                        )
                    }
                    MenuType.DISTRIBUTION_CENTER -> {
                        RouterActivity.start(context, DistributionCenterFragment::class.java)
                    }
                    // The flag is set only after location permission is granted, so a denial
                    // leaves both the flag and the location service untouched.
                    MenuType.MY_POSITION -> {
                        PermissionHelper.requestPermissions(
                            activity,
                            PermissionHelper.PERMISSION_LOCATION,
                            {
                                // Set before launching so the flag is already true when this
                                // fragment resumes after the navigation screen closes; onResume
                                // then starts LocationService.
                                isClickMyPosit = true
                                startActivity(
                                    Intent(
                                        context,
                                        MyNaviActivity::class.java
                                    )
                                )

                            },
                            {
                                //拒绝权限后
                            })
                    }
                }
            }
        })
        adapter
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        // Masks characters at indices 3 to 6, e.g. "13812345678" becomes "138****5678". A string
        // shorter than 7 characters, including the empty default for a null phone, makes
        // replaceRange throw, and the catch leaves it unmasked.
        var phone = UserCache.user.phone ?: ""
        try {
            phone = phone.replaceRange(
                3,
                7,
                "****"
            )
        } catch (e: Exception) {

        }
        // Provisional header from the cache; the userLiveData observer later overwrites phone,
        // name and score.
        viewBinding.tvPhone.text = phone
        viewBinding.tvUsername.text = UserCache.user.nickName
        // Cleared here because the score only comes from startTotal in the fetched user data.
        viewBinding.tvUserScore.text = ""

        // The result arrives through bannerLiveData and is handled by setBanners.
        viewModel.getBanner()
        initMenuList()
    }

    override fun onResume() {
        super.onResume()
        // After the first user result, resuming no longer reloads; fresh data then depends on the
        // EventBus events below.
        if (!isLoadUser)
            getUserData()
        if (isClickMyPosit) {
            // Cleared before starting the service so one permission grant starts LocationService
            // only once.
            isClickMyPosit = false
            context?.let {
                LocationService.start(it)
            }
        }
    }

    /**
     * Shared between the MY_POSITION click handler and onResume.
     */
    private var isClickMyPosit = false

    override fun onViewClick() {
        viewBinding.llFriends.clickNoRepeat {
            RouterActivity.start(context,MyFriendsFragment::class.java)
        }
        viewBinding.llScore.clickNoRepeat {
            startActivity(Intent(context, ScoreActivity::class.java))
        }
        viewBinding.llSetting.clickNoRepeat {
            startActivity(Intent(context, SettingActivity::class.java))
        }
        viewBinding.tvLogout.clickNoRepeat {

            // Disabled until the logout callback returns, which blocks a second request while one
            // is pending. It is re-enabled on either result, and only a true result logs and calls
            // reLogin.
            viewBinding.tvLogout.isEnabled = false
            viewModel.logout {
                viewBinding.tvLogout.isEnabled = true
                if (it) {
                    LogUtil.save("我的", "主动退出登录->${UserCache.user.nickName}")
                    App.instance.reLogin(-1, "")
                }
            }
        }

        viewBinding.llStudyInfo.clickNoRepeat {
            context?.let {
                WebViewActivity.start(it, HttpUrl.WEB_TEST_STUDY)
            }
        }
        viewBinding.llTestQuestion.clickNoRepeat {
            // Disabled for the same reason as logout. If the check fails, the button is only
            // re-enabled and nothing opens.
            viewBinding.llTestQuestion.isEnabled = false
            viewModel.checkShowQuestion { success, index ->
                viewBinding.llTestQuestion.isEnabled = true
                if (success) {
                    // An index of "0" opens the success page; any other value is passed on to the
                    // question page.
                    if (index == "0") {
                        context?.let {
                            it.startActivity(Intent(it, TestSuccessActivity::class.java))
                        }
                    } else {
                        context?.let {
                            TestQuestionActivity.start(it, index)
                        }
                    }
                }
            }
        }
        // The VIP info panel opens order analysis, while the open button, the banner and the
        // description lead elsewhere.
        viewBinding.clVipInfo.clickNoRepeat {
            RouterActivity.start(context,OrderAnalysisFragment::class.java)
        }
        viewBinding.ivVipOpen.clickNoRepeat {
            jumpVipCenter()
        }
        viewBinding.ivVipBanner.clickNoRepeat {
            jumpVipCenter()
        }
        viewBinding.tvVipDes.clickNoRepeat {
            startActivity(Intent(context, ScoreActivity::class.java))
        }
        viewBinding.llUserName.clickNoRepeat {
            RouterActivity.start(context,AuthFragment::class.java)
        }

    }

    /**
     * Passes the stored home data to the VIP center; both menu and header entries end here.
     */
    fun jumpVipCenter() {
        homeDataModel?.let {
            RouterActivity.start(context, VipCenterFragment::class.java,it)
        }
    }

    override fun observeLiveData() {
        // This is the only place isLoadUser becomes true. The phone is masked with the same rule
        // and exception fallback as in initEventAndData.
        viewModel.userLiveData.observe(this) {
            isLoadUser = true
            ImageLoader.load(viewBinding.ivAvatar, it.headImg, R.mipmap.user_avatar)

            var phone = it.phone ?: ""
            try {
                phone = phone.replaceRange(
                    3,
                    7,
                    "****"
                )
            } catch (e: Exception) {
            }
            viewBinding.tvPhone.text = phone
            // Uses the fetched name, replacing the cached nickName shown at start.
            viewBinding.tvUsername.text = it.name
            viewBinding.tvUserScore.text = it.startTotal
        }
        viewModel.bannerLiveData.observe(this) {
            // A null banner list is ignored, so the banner area keeps whatever visibility it had.
            if (it != null) {
                setBanners(it)
            }
        }
    }


    /**
     * Keeps two lists in step so that carousel position i maps to filterBannerInfoList[i]. Entries
     * with an empty adImage are dropped from both lists. For example, with three banners where the
     * second has no image, there are two URLs and position 1 maps to the third model. If no entry
     * has an image, the method returns without touching relBanner's visibility.
     */
    private fun setBanners(imageList: List<BannerModel>) {
        if (imageList.isNotEmpty()) {
            val bannerUrlList = ArrayList<String?>()
            val filterBannerInfoList = ArrayList<BannerModel>()
            imageList.forEach {
                if (!TextUtils.isEmpty(it.adImage)) {
                    filterBannerInfoList.add(it)
                    bannerUrlList.add(it.adImage)
                }
            }
            // An empty input list and a list with no usable images both leave the banner
            // untouched.
            if (filterBannerInfoList.isEmpty()) {
                return
            }
            viewBinding.relBanner.visibility = View.VISIBLE
            // The carousel advances every 4000 ms and loads URLs with BannerImageLoader.
            viewBinding.banner.setImages(bannerUrlList)
                .setDelayTime(4000)
                .setImageLoader(BannerImageLoader())
                .setOnBannerListener { position ->
                    if (position >= filterBannerInfoList.size) {
                        return@setOnBannerListener
                    }
                    val data = filterBannerInfoList[position]
                    // Only banners with a non-empty link respond to taps; the link goes to
                    // InviteFriendActivity under the "url" extra.
                    if (!TextUtils.isEmpty(data.adHrefUrl)) {
                        context?.let {
                            val intentMine1 = Intent(it, InviteFriendActivity::class.java)
                            intentMine1.putExtra("url", data.adHrefUrl)
                            startActivity(intentMine1)
                        }
                    }
                }.start()
        }
    }


    override fun getTitleView(): View = (viewBinding.titleBar)


    /**
     * Starts two requests: user info is delivered through userLiveData, and home data comes back
     * through the callback into setVipStatus.
     */
    private fun getUserData() {
        viewModel.getUserInfo()
        viewModel.getHomeData {
            setVipStatus(it)
        }
    }

    /**
     * Delivered on the main thread, so the UI can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(model: UpdateMineEvent) {
        getUserData()
    }

    /**
     * Sticky, so an AuthEvent posted before this fragment registered is still delivered once it
     * registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(model: AuthEvent) {
        getUserData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(model: MessageUnReadModel) {
        // A repeated count is skipped, which avoids redrawing the whole grid.
        if (model.count == messageUnRead) {
            return
        }
        try {
            // messageUnRead is assigned before the indexed access. Index 4 is the MESSAGE item in
            // initMenuList's order: wallet, VIP, receipt code, price list, message. Any exception,
            // such as the adapter data not being set yet, is swallowed.
            messageUnRead = model.count
            (menuAdapter.data[4]).unRead = model.count > 0
            menuAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    override fun registerEventBus() = true

    /**
     * The eight items fill two rows of the four-column grid. The position of MESSAGE must stay at
     * index 4 for the unread badge to land on it.
     */
    private fun initMenuList() {
        val menuList = ArrayList<MenuModel>()
        menuList.add(MenuModel(MenuType.WALLET, R.string.wallet, R.mipmap.mine_wallet))
        menuList.add(MenuModel(MenuType.VIP_CENTER, R.string.vip_center, R.mipmap.mine_vip_center))
        menuList.add(
            MenuModel(
                MenuType.SHOW_RECEIPT_CODE, R.string.show_receipt_code,
                R.mipmap.mine_show_receipt_code
            )
        )
        menuList.add(MenuModel(MenuType.PRICE_LIST, R.string.price_list, R.mipmap.mine_price_list))
        menuList.add(MenuModel(MenuType.MESSAGE, R.string.message, R.mipmap.mine_price_list))
        menuList.add(
            MenuModel(
                MenuType.ACCESSORY_ORDER, R.string.accessory_order, R.mipmap.mine_accessory_order
            )
        )
        menuList.add(MenuModel(MenuType.DISTRIBUTION_CENTER, R.string.distribution_center,
            R.mipmap.mine_menu_distribution_center))
        menuList.add(MenuModel(MenuType.MY_POSITION, R.string.my_position,
            R.mipmap.mine_my_position))
        // The grid uses four columns.
        viewBinding.rvMenu.layoutManager = GridLayoutManager(viewBinding.rvMenu.context, 4)
        viewBinding.rvMenu.adapter = menuAdapter
        menuAdapter.setData(menuList)
    }


    /**
     * Applies one of three looks. For jobType 1 with no orders (orderTotal null, non-numeric or at
     * most 0), it shows dark text and the open-VIP banner, hides the stats panel and returns
     * before any stats are filled. For jobType 1 with orders, it shows the stats in dark colours.
     * For any other jobType, it shows white text, the full VIP tag, the image background and an
     * expiry countdown.
     */
    private fun setVipStatus(model: HomeDataModel) {
        homeDataModel = model
        viewBinding.ivAuthStatus.setImageResource(if (AuthStatus.isAuthPass(model.isRealName)) R.mipmap.auth_logo_pass else R.mipmap.auth_logo_no_path)
        // Hidden by default; only the branch for jobType other than 1 shows it again, and only
        // when 30 days or fewer remain.
        viewBinding.tvVipExpireTime.visibility = View.GONE
        if (model.jobType == 1) {
            var orderTotal = 0
            try {
                // A null orderTotal fails on !!, and non-numeric text fails in toInt; both are
                // caught and leave 0, so the no-orders look applies.
                orderTotal = model.orderTotal!!.toInt()
            } catch (e: Exception) {
            }
            if (orderTotal <= 0) {
                viewBinding.tvUsername.setTextColor(color(R.color.color_0e0f0c))
                viewBinding.tvPhone.setTextColor(color(R.color.color_0e0f0c))
                viewBinding.tvUserScore.setTextColor(color(R.color.color_0e0f0c))
                viewBinding.tvUserScoreDes.setTextColor(color(R.color.color_0e0f0c))
                viewBinding.tvUserScoreDes.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.mipmap.mine_tri_status_1,
                    0
                )
                viewBinding.ivAuthStatusTri.setImageResource(R.mipmap.mine_tri_status_1)
                viewBinding.ivTopBg.setBackgroundColor(color(R.color.color_cae0db))
                viewBinding.ivVipTag.setImageResource(R.mipmap.mine_vip_tag_part)
                viewBinding.ivVipOpen.setImageResource(R.mipmap.mine_vip_open_interest)

                viewBinding.clVipInfo.visibility = View.GONE
                viewBinding.ivVipBanner.visibility = View.VISIBLE
                viewBinding.tvVipDes.visibility = View.GONE
                return
            }

        }

        // From here on, the stats panel is filled for every case that did not return early.
        viewBinding.tvVipDes.text = model.cardTip

        viewBinding.tvVipTotalOrderCount.text = model.orderTotal
        var res: String
        // totalOrderTime is divided by 60 and truncated, not rounded, to two decimals because of
        // RoundingMode.DOWN.
        DecimalFormat("0.00").apply {
            roundingMode = RoundingMode.DOWN
            res =
                format(model.totalOrderTime / 60)
        }
        // Trailing zeros are trimmed only when a '.' is present, so whole numbers such as "10"
        // keep their zeros. Examples: "2.50" becomes "2.5", and "3.00" becomes "3." and then "3".
        if (res.indexOf(".") > 0) {
            res = res.replace("0+?$".toRegex(), "")//去掉多余的0
            res = res.replace("[.]$".toRegex(), "");//如最后一位是.则去掉
        }
        viewBinding.tvVipTotalTime.text = res
        viewBinding.tvVipTotalIncome.text = model.totalOrderMoney
        // This branch is the jobType 1 case with at least one order; the early return above
        // already handled the case with none.
        if (model.jobType == 1) {
            viewBinding.tvUsername.setTextColor(color(R.color.color_0e0f0c))
            viewBinding.tvPhone.setTextColor(color(R.color.color_0e0f0c))
            viewBinding.tvUserScore.setTextColor(color(R.color.color_0e0f0c))
            viewBinding.tvUserScoreDes.setTextColor(color(R.color.color_0e0f0c))
            viewBinding.tvUserScoreDes.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.mipmap.mine_tri_status_1,
                0
            )
            viewBinding.ivAuthStatusTri.setImageResource(R.mipmap.mine_tri_status_1)
            viewBinding.ivTopBg.setBackgroundColor(color(R.color.color_cae0db))
            viewBinding.ivVipTag.setImageResource(R.mipmap.mine_vip_tag_part)
            viewBinding.ivVipOpen.setImageResource(R.mipmap.mine_vip_open_interest)

            // The stats panel replaces the open-VIP banner, undoing what the no-orders branch set.
            viewBinding.clVipInfo.visibility = View.VISIBLE
            viewBinding.ivVipBanner.visibility = View.GONE
            viewBinding.tvVipDes.visibility = View.VISIBLE
            viewBinding.tvVipDes.setTextColor(Color.parseColor("#000000"))

            viewBinding.tvVipTotalOrderCountTitle.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.mipmap.mine_tri_status_1,
                0
            )
            viewBinding.tvVipTotalTimeTitle.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.mipmap.mine_tri_status_1,
                0
            )
            viewBinding.tvVipTotalIncomeTitle.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.mipmap.mine_tri_status_1,
                0
            )
            viewBinding.tvVipTotalOrderCountTitle.setTextColor(color(R.color.color_0e0f0c))
            viewBinding.tvVipTotalOrderCount.setTextColor(color(R.color.color_0e0f0c))
            viewBinding.tvVipTotalOrderCountUnit.setTextColor(color(R.color.color_0e0f0c))
            viewBinding.tvVipTotalOrderCountUnit.visibility = View.VISIBLE

            viewBinding.tvVipTotalTimeTitle.setTextColor(color(R.color.color_0e0f0c))
            viewBinding.tvVipTotalTime.setTextColor(color(R.color.color_0e0f0c))
            viewBinding.tvVipTotalTimeUnit.setTextColor(color(R.color.color_0e0f0c))
            viewBinding.tvVipTotalTimeUnit.visibility = View.VISIBLE

            viewBinding.tvVipTotalIncomeTitle.setTextColor(color(R.color.color_0e0f0c))
            viewBinding.tvVipTotalIncome.setTextColor(color(R.color.color_0e0f0c))
            viewBinding.tvVipTotalIncomeUnit.setTextColor(color(R.color.color_0e0f0c))
            viewBinding.tvVipTotalIncomeUnit.visibility = View.VISIBLE
        } else {
            viewBinding.tvUsername.setTextColor(color(R.color.white))
            viewBinding.tvPhone.setTextColor(color(R.color.white))
            viewBinding.tvUserScore.setTextColor(color(R.color.white))
            viewBinding.tvUserScoreDes.setTextColor(color(R.color.white))
            viewBinding.tvUserScoreDes.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.mipmap.mine_tri_status_2,
                0
            )
            viewBinding.ivAuthStatusTri.setImageResource(R.mipmap.mine_tri_status_2)
            viewBinding.ivTopBg.setBackgroundResource(R.mipmap.mine_top_bg)
            viewBinding.ivVipTag.setImageResource(R.mipmap.mine_vip_tag_full)

            // The day difference is clamped to at least 1, so 0 or negative days show as 1. More
            // than 30 days shows the interest image with no countdown; 30 or fewer shows the renew
            // image and the "N天后即将到期" text, e.g. 12 days gives "12天后即将到期".
            val day = TimeUtil.getDiffDay(model.vipDate, model.currentTime)
            val diff = if (day < 1) 1 else day
            if (diff > 30) {
                viewBinding.ivVipOpen.setImageResource(R.mipmap.mine_vip_interes)
            } else {
                viewBinding.ivVipOpen.setImageResource(R.mipmap.mine_vip_renew)
                viewBinding.tvVipExpireTime.visibility = View.VISIBLE
                viewBinding.tvVipExpireTime.text = "${diff}天后即将到期"
            }

            viewBinding.clVipInfo.visibility = View.VISIBLE
            viewBinding.ivVipBanner.visibility = View.GONE
            viewBinding.tvVipDes.visibility = View.VISIBLE
            viewBinding.tvVipDes.setTextColor(Color.parseColor("#FAE1CC"))

            viewBinding.tvVipTotalOrderCountTitle.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.mipmap.mine_tri_status_2,
                0
            )
            viewBinding.tvVipTotalTimeTitle.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.mipmap.mine_tri_status_2,
                0
            )
            viewBinding.tvVipTotalIncomeTitle.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.mipmap.mine_tri_status_2,
                0
            )
            // The stat titles use a translucent version of the description colour, while the
            // values and units use white.
            viewBinding.tvVipTotalOrderCountTitle.setTextColor(Color.parseColor("#99FAE1CC"))
            viewBinding.tvVipTotalOrderCount.setTextColor(color(R.color.white))
            viewBinding.tvVipTotalOrderCountUnit.setTextColor(color(R.color.white))

            viewBinding.tvVipTotalTimeTitle.setTextColor(Color.parseColor("#99FAE1CC"))
            viewBinding.tvVipTotalTime.setTextColor(color(R.color.white))
            viewBinding.tvVipTotalTimeUnit.setTextColor(color(R.color.white))

            viewBinding.tvVipTotalIncomeTitle.setTextColor(Color.parseColor("#99FAE1CC"))
            viewBinding.tvVipTotalIncome.setTextColor(color(R.color.white))
            viewBinding.tvVipTotalIncomeUnit.setTextColor(color(R.color.white))
        }
    }
}
