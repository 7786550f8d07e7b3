/*
 * Shows a membership page for the user passed as the fragment's first parameter: avatar, name,
 * masked phone and up to three membership cards filled from the view model's service list.
 * setViewData stores that list, writes each card's price and subtitle, then picks a starting card
 * through checkedVip. checkedVip records vipType, disables the chosen card, loads its service
 * rights into the adapter and sets up the bottom bar. The open button goes to the recharge screen
 * for the full card and otherwise asks to transfer a deposit. A VipPaySuccessEvent or the transfer
 * callback changes jobType and vipStatus on the shared homeDataModel, and the tag image is
 * refreshed.
 */
package com.lorlador.kuaixiushifu.ui.vip

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseFragment
import com.lorlador.kuaixiushifu.cache.UserCache
import com.lorlador.kuaixiushifu.databinding.FragmentVipCenterBinding
import com.lorlador.kuaixiushifu.model.HomeDataModel
import com.lorlador.kuaixiushifu.model.UpdateMineEvent
import com.lorlador.kuaixiushifu.model.VipPaySuccessEvent
import com.lorlador.kuaixiushifu.model.VipServiceModel
import com.lorlador.kuaixiushifu.ui.analysis.VipRechargeFragment
import com.lorlador.kuaixiushifu.ui.router.RouterActivity
import com.lorlador.kuaixiushifu.util.ImageLoader
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.dialog.CommonDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipCenterFragment : BaseFragment<FragmentVipCenterBinding, VipViewModel>() {

    /**
     * Read by setVipTagView and checkedVip (jobType, vipStatus), and changed in place by onEvent
     * and the transfer callback.
     */
    var homeDataModel: HomeDataModel? = null

    /**
     * These values are compared directly with VipServiceModel.itemType in setViewData and
     * checkedVip.
     */
    private val VIP_TYPE_PART = 1
    private val VIP_TYPE_FULL = 3
    private val VIP_TYPE_LIMIT = 2

    /**
     * Null until setViewData runs, so an earlier checkedVip call returns before loading any
     * rights.
     */
    private var vipList: List<VipServiceModel>? = null

    override fun registerEventBus(): Boolean {
        return true
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        // Without this parameter the page closes, because every later step reads homeDataModel
        // with !!.
        homeDataModel = getParam(0)
        if (homeDataModel == null) {
            activity?.finish()
            return
        }

        viewBinding.apply {
            ImageLoader.load(ivAvatar, homeDataModel!!.headImg, R.mipmap.user_avatar)
            tvUsername.text = homeDataModel!!.name

            var phone: String = UserCache.user.phone
            try {
                // Indices 3 to 6 become "****", so "12345678901" shows as "123****8901". A number
                // shorter than 7 characters throws, and it is then shown unmasked.
                phone = phone.replaceRange(3, 7, "****").toString()

            } catch (e: Exception) {
            }
            tvPhone.text = phone
        }

        setVipTagView()

        getViewBinding().recyclerView.adapter = vipServiceAdapter
        // A null result closes the page instead of showing empty cards.
        viewModel.getVipService {
            if (it == null) {
                activity?.finish()
            } else {
                setViewData(it)
            }
        }
    }

    fun setVipTagView() {
        homeDataModel?.let {
            getViewBinding().apply {
                // Only jobType 1 gets the part tag. Any other value, including the 2 set after
                // payment or transfer, gets the full tag.
                if (it.jobType == 1) {
                    //半职
                    ivVipTag.setImageResource(R.mipmap.vip_tag_part)
                } else {
                    //全职
                    ivVipTag.setImageResource(R.mipmap.vip_tag_full)
                }

            }
        }
    }

    override fun onViewClick() {
        getViewBinding().clVipPart.clickNoRepeat {
            checkedVip(VIP_TYPE_PART)
        }
        getViewBinding().clVipFull.clickNoRepeat {
            checkedVip(VIP_TYPE_FULL)
        }
        getViewBinding().clVipLimit.clickNoRepeat {
            checkedVip(VIP_TYPE_LIMIT)
        }
        getViewBinding().tvOpen.clickNoRepeat {
            // vipType is read at tap time, so the action follows whichever card is selected now.
            if (vipType == VIP_TYPE_FULL) {
                RouterActivity.start(context, VipRechargeFragment::class.java)
            } else {
                transferMargin()
            }
        }
    }

    private fun setViewData(list: List<VipServiceModel>) {
        vipList = list
        list.forEach {
            when (it.itemType) {
                VIP_TYPE_PART -> {
                    getViewBinding().tvPartPrice.text = it.fee.toString()
                    getViewBinding().tvPartDes.text = it.subTitle
                }
                VIP_TYPE_FULL -> {
                    getViewBinding().tvLimitVipTime.text = ""
                    getViewBinding().tvFullPrice.text = it.fee.toString()
                    getViewBinding().tvFullDes.text = it.subTitle
                }
                VIP_TYPE_LIMIT -> {
                    // The limit card appears only when the list has an item of that type.
                    // setViewData then checks this visibility when picking the starting card.
                    getViewBinding().clVipLimit.visibility = View.VISIBLE

                    getViewBinding().tvLimitDes.text = it.subTitle
                    // Trailing zeros and a dangling dot are trimmed only when a dot exists after
                    // the first character. So "99.50" becomes "99.5" and "100.00" becomes "100",
                    // while "100" keeps its zeros.
                    getViewBinding().tvLimitPrice.text = it.fee.toString().let { fee ->
                        var temp = fee
                        if (temp.indexOf(".") > 0) {
                            temp = temp.replace(Regex("0+?$"), "")//去掉多余的0
                            temp = temp.replace(Regex("[.]$"), "")//如最后一位是.则去掉
                        }
                        temp
                    }
                }
            }
        }

        // jobType 1 starts on part. A member whose limit card is shown starts on limit. Everyone
        // else starts on full.
        homeDataModel?.let {
            if (it.jobType == 1) {
                checkedVip(VIP_TYPE_PART)
            } else if (it.vipStatus && getViewBinding().clVipLimit.visibility == View.VISIBLE) {
                checkedVip(VIP_TYPE_LIMIT)
            } else {
                checkedVip(VIP_TYPE_FULL)
            }
        }
    }

    /**
     * Stays at part until checkedVip first runs.
     */
    private var vipType = VIP_TYPE_PART
    private fun checkedVip(type: Int) {
        this.vipType = type
        viewBinding.apply {
            // Exactly one card, the one for type, ends up disabled.
            clVipPart.isEnabled = type != VIP_TYPE_PART
            clVipFull.isEnabled = type != VIP_TYPE_FULL
            clVipLimit.isEnabled = type != VIP_TYPE_LIMIT
        }

        getViewBinding().tvLimitVipTime.text = ""
        // The flags are already set and the limit time is already cleared, even if no item matches
        // and this returns early.
        val vipService = vipList?.firstOrNull { it.itemType == type } ?: return
        vipServiceAdapter.setData(vipService.serviceRights)
        // Part hides the bottom bar. Full shows the yearly price, with the renewal label for
        // members and the open label otherwise. Limit hides the bar for jobType 2 and otherwise
        // shows the deposit price.
        if (type == VIP_TYPE_PART) {
            getViewBinding().clBottom.visibility = View.GONE
        } else {
            if (type == VIP_TYPE_FULL) {
                getViewBinding().clBottom.visibility = View.VISIBLE
                getViewBinding().tvVipOpenType.setText("连续包年")
                getViewBinding().tvVipOpenPrice.text = vipService.fee.toString()
                getViewBinding().tvVipOpenPriceDes.text = "元/年"
                if (homeDataModel?.vipStatus == true) {
                    getViewBinding().tvOpen.text = "立即续费"
                } else {
                    getViewBinding().tvOpen.text = "开通包年全职会员"
                }
            } else {
                getViewBinding().tvLimitVipTime.text = vipService.timeLimited ?: ""
                //短期会员
                if (homeDataModel?.jobType == 2) {
                    getViewBinding().clBottom.visibility = View.GONE
                } else {
                    getViewBinding().clBottom.visibility = View.VISIBLE
                    getViewBinding().tvVipOpenType.setText("缴存服务保证金")
                    getViewBinding().tvVipOpenPrice.text = vipService.fee.toString()
                    getViewBinding().tvVipOpenPriceDes.text = "元"
                    getViewBinding().tvOpen.text = "升级全职会员"
                }
            }
        }
    }

    override fun observeLiveData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VipPaySuccessEvent) {
        // After payment the user is a member with jobType 2. Re-applying the current vipType keeps
        // the same card but refreshes the bar: full now shows the renewal label and limit hides
        // the bar.
        homeDataModel?.vipStatus = true
        homeDataModel?.jobType = 2
        setVipTagView()
        checkedVip(vipType)
    }


    /**
     * Created on first use, when initEventAndData attaches it to the list.
     */
    private val vipServiceAdapter: VipServiceAdapter by lazy {
        VipServiceAdapter()
    }

    private fun transferMargin() {
        CommonDialog.Builder(requireActivity()).apply {
            setTitle("温馨提示")
            setMessage("您将从余额中划转保证金到保证金帐户！")
            setCancel("取消", CommonDialog.OnClickListener {
                it.dismiss()
            })
            setOk("确定", CommonDialog.OnClickListener {
                it.dismiss()
                // The dialog is dismissed before the request, so a second tap cannot start another
                // transfer from it.
                viewModel.amountToBzj {
                    val context: Context = App.context
                    var showToast = true
                    try {
                        // The toast is shown only if this package's process is found with a
                        // foreground importance. If the package is not listed, or the lookup
                        // throws, showToast stays true.
                        val am =
                            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        val appProcesses = am.runningAppProcesses
                        for (appProcess in appProcesses) {
                            if (appProcess.processName == context.packageName) {
                                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                    showToast = false
                                }
                                break
                            }
                        }
                    } catch (ignored: java.lang.Exception) {
                    }
                    if (showToast) {
                        try {
                            // Any earlier toast held in the shared toast value is cancelled first,
                            // so toasts do not stack.
                            toast?.cancel()
                            toast = Toast.makeText(App.context, "划转成功", Toast.LENGTH_SHORT).apply {
                                setGravity(Gravity.CENTER, 0, 0)
                                show()
                            }
                        } catch (ignored: Exception) {
                        }
                    }

                    // Unlike onEvent, this does not re-run checkedVip, so the bottom bar keeps its
                    // old state until another card is chosen.
                    homeDataModel?.jobType = 2
                    setVipTagView()

                    // Tells other EventBus subscribers that the user's data changed.
                    EventBus.getDefault().post(UpdateMineEvent())
                }
            })
        }.create().show()
    }

    companion object {
    }
}
