/*
 * Shows one accessory's detail page. It loads the accessory group by id, then renders the entry
 * whose id matches selectAccessoryId into a banner, title, price, spec row and a vertical list of
 * content images. The purchase dialog reports choices back through two callbacks, which update
 * selectAccessoryId or selectCount, selectSkuList and isSelectAccessory before calling setViewData
 * again. The cart badge starts from a view-model query and then follows EventBus events on the
 * main thread. Its visibility also decides what a tap on the cart does.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseFragment
import com.lorlador.kuaixiushifu.databinding.FragmentAccessoryDetailBinding
import com.lorlador.kuaixiushifu.model.AccessoryCartChangeEvent
import com.lorlador.kuaixiushifu.model.AccessoryOrderCreateSuccessEvent
import com.lorlador.kuaixiushifu.model.accessory.AccessoryModel
import com.lorlador.kuaixiushifu.model.accessory.SkuLabelModel
import com.lorlador.kuaixiushifu.ui.mine.accessory.AccessoryCartActivity
import com.lorlador.kuaixiushifu.ui.mine.accessory.AccessoryConfirmDialogFragment
import com.lorlador.kuaixiushifu.ui.mine.accessory.AccessoryViewModel
import com.lorlador.kuaixiushifu.util.NetWorkUtil
import com.lorlador.kuaixiushifu.util.NumberUtil
import com.lorlador.kuaixiushifu.util.SpannerHelper
import com.lorlador.kuaixiushifu.util.setOnClickNoRepeat
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.util.banner.BannerImageLoader
import com.lorlador.kuaixiushifu.util.ext.color
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 配件详情页
 */
class AccessoryDetailFragment : BaseFragment<FragmentAccessoryDetailBinding, AccessoryViewModel>() {

    private var accessoryId: Long = 0

    var selectAccessoryId: Long = 0 //选中的配件id，用来获取配件属性
    var selectCount = 1 //选中数量
    var selectSkuList: MutableList<SkuLabelModel> = arrayListOf() //选中的sku
    /**
     * When true, setViewData shows the chosen specs and adds their prices; when false it lists
     * every accessory's thumbnail instead.
     */
    var isSelectAccessory = false //是否选中配件

    /**
     * Stays null until getAccessoryInfo answers, and setViewData returns early while it is null.
     */
    private var accessoryList: List<AccessoryModel>? = null //配件列表

    override fun registerEventBus() = true
    override fun observeLiveData() {

    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        accessoryId = getParam(0) ?: 0
        // The first render shows the accessory that opened the page; if no list entry has this id,
        // setViewData renders nothing.
        selectAccessoryId = accessoryId

        viewModel.getAccessoryInfo(accessoryId) {
            accessoryList = it as MutableList<AccessoryModel>
            setViewData()
        }

        // The cart count is fetched separately from the accessory info, so the badge does not wait
        // for it.
        getAccessoryCartCount()
    }


    override fun onViewClick() {

        //立即购买/选择
        setOnClickNoRepeat(viewBinding.tvCommit, viewBinding.viewSku) {
            // The dialog is given the current selection so it reopens with earlier choices. The
            // first callback switches accessory, and the second stores count, specs and the
            // selection flag. Both then re-render.
            AccessoryConfirmDialogFragment(selectAccessoryId, selectCount, accessoryList, selectSkuList, {
                //选择了其中一个配件
                selectAccessoryId = it.toLong()
                setViewData()

            }, { count, selectList, isSelectAccessory ->
                this.selectCount = count
                this.selectSkuList = selectList
                this.isSelectAccessory = isSelectAccessory
                setViewData()

            }).show(childFragmentManager, "AccessoryConfirmDialogFragment")
        }


        //购物车：有配件时跳转购物车页，无网络时提示
        viewBinding.viewCart.clickNoRepeat {
            // Badge visibility stands in for "cart has items": setCartCount hides it for counts
            // below 1, so with an empty cart a tap only shows a prompt.
            if (viewBinding.tvCartCount.isVisible) {
                if (NetWorkUtil.isNetConnected()) {
                    startActivity(Intent(activity, AccessoryCartActivity::class.java))
                } else {
                    R.string.no_net.toast()
                }
            } else {
                "请添加配件".toast()
            }
        }
    }

    private fun getAccessoryCartCount() {
        viewModel.getAccessoryCartCount {
            setCartCount(it)
        }
    }

    private fun setCartCount(count: Int) {
        viewBinding.tvCartCount.apply {
            // For example, 0 hides the badge and 3 shows it with the text "3".
            if (count < 1) {
                isGone = true
            } else {
                isVisible = true
                text = count.toString()
            }
        }
    }


    /**
     * 设置界面数据
     */
    @SuppressLint("SetTextI18n")
    fun setViewData() {
        // Leaves the previous content on screen when the list has not loaded or no entry matches
        // selectAccessoryId.
        val data: AccessoryModel = accessoryList?.firstOrNull { it.id == selectAccessoryId } ?: return
        setBannerView(stringCovertList(data.banners))

        with(viewBinding) {
            tvAccessoryTitle.text = data.title ?: ""
            tvAccessoryIntroduction.text = data.description ?: ""

            // Sum of the selected spec prices, added to the base price below.
            var price: Double = 0.0
            val size = accessoryList?.size ?: 0
            when {
                //只有一个配件且无sku时隐藏规格栏
                size == 1 && data.sku_json.isNullOrEmpty() -> {
                    clSku.isGone = true
                }

                //选配件
                isSelectAccessory -> {
                    clSku.isVisible = true
                    tvSkuSelect.text = "已选"
                    rvSku.isGone = true
                    // Example: group_value "Red" with labels "L" and "2m" gives "Red L 2m"; with
                    // selectCount 2 and unit_name "pcs" the row reads "Red L 2m 2pcs". An empty
                    // group_value gets no leading space.
                    var skuStr = data.group_value ?: ""
                    selectSkuList.forEach {
                        price += it.price
                        skuStr = "$skuStr${(if (skuStr.isNotEmpty()) " " + it.label else it.label)}"
                    }
                    tvSku.text = "$skuStr ${selectCount}${data.unit_name}"
                    tvSku.setTextColor(Color.BLACK)
                }

                //选sku
                else -> {
                    clSku.isVisible = true
                    tvSkuSelect.text = "选择"
                    // The count is the whole list size, while the group name comes only from the
                    // first entry.
                    tvSku.text = "共${size}种${accessoryList?.get(0)?.group_name}可选"
                    tvSku.setTextColor(color(R.color.color_999999))

                    //直接把缩略图列出来
                    rvSku.isVisible = true
                    val imageList = ArrayList<String?>()
                    accessoryList?.forEach {
                        imageList.add(it.image)
                    }
                    // A new layout manager and adapter are built on each render, replacing the
                    // previous ones.
                    rvSku.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    rvSku.adapter = AccessoryDetailSkuImageAdapter().apply {
                        setData(imageList)
                    }
                }
            }
            // Example: base 10.0 with spec prices 1.5 and 2.0 shows 13.5 through twoDigits;
            // selectCount is not multiplied in.
            tvAccessoryPrice.text = NumberUtil.twoDigits(data.price + price)


            // content holds comma-separated image URLs, one row each.
            val dataList = stringCovertList(data.content)
            rvImage.layoutManager = LinearLayoutManager(context)
            rvImage.adapter = AccessoryDetailImageAdapter().apply {
                setData(dataList)
            }
        }
    }

    /**
     * The page listener is installed again on each call and captures this call's size, so the
     * indicator always counts against the latest list. For example, the third of five pages reads
     * "3/5".
     */
    private fun setBannerView(dataList: List<String>) {
        val size = dataList.size
        viewBinding.apply {
            banner.setDelayTime(4000)
                .setImageLoader(BannerImageLoader())
                .setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                    }

                    override fun onPageSelected(position: Int) {
                        tvBannerIndicator.text = SpannerHelper()
                            .append("${position + 1}")
                            .append("/$size")
                            .setForegroundColor(Color.parseColor("#99FFFFFF"))
                            .create()
                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }
                })
                .setOnBannerListener {
                    if (dataList.isEmpty()) {
                        return@setOnBannerListener
                    }
                }
            banner.update(dataList)

            // The indicator is shown only for more than one image and starts at "1/size".
            if (size > 1) {
                tvBannerIndicator.isVisible = true
                tvBannerIndicator.text = SpannerHelper()
                    .append("1")
                    .append("/$size")
                    .setForegroundColor(Color.parseColor("#99FFFFFF"))
                    .create()
            } else {
                tvBannerIndicator.isGone = true
            }
        }
    }

    /**
     * Example: "a.jpg,b.jpg" gives two entries, "a.jpg" gives one, and null or "" gives an empty
     * list. split keeps empty pieces, so "a,,b" yields three entries, one of them "".
     */
    private fun stringCovertList(content: String?): List<String> {
        val dataList = ArrayList<String>()
        if (content.isNullOrEmpty()) {
            return dataList
        }

        if (content.contains(",")) {
            dataList.addAll(content.split(","))
        } else {
            dataList.add(content)
        }
        return dataList
    }


    /**
     * Cart changes made elsewhere update the badge while this page is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AccessoryCartChangeEvent) {
        setCartCount(event.count)
    }

    /**
     * After an order is created the cart is treated as empty, so the badge is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AccessoryOrderCreateSuccessEvent) {
        setCartCount(0)
    }


}
