/*
 * Shows one repair order's details and lets the worker move the order forward. The view model is
 * shared with the hosting activity. Its orderInfoLiveData fills every field and the photo list,
 * while orderStatusChangeLiveData only redraws the status label and the action button.
 * setStatusView stores the current status in orderStatus, and the button click reads that field to
 * request the next status. Photo paths are turned into full image addresses before the inner
 * adapter shows them.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseFragment
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.databinding.FragmentRepairOrderInfoBinding
import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.model.CommonImageInfo
import com.lorlador.kuaixiushifu.model.RepairOrderModel
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.decoration.RepairOrderImageDecoration
import com.lorlador.kuaixiushifu.util.preview.preview.ImagePreviewHelper

class RepairOrderInfoFragment : BaseFragment<FragmentRepairOrderInfoBinding, RepairOrderViewModel>() {
    private val picAdapter by lazy { PicAdapter() }
    private var orderStatus = 0

    /**
     * Returning the activity gives this fragment the same view model instance as the activity, so
     * data loaded there reaches the observers below.
     */
    override fun getViewModelStoreOwner(): ViewModelStoreOwner = requireActivity()

    override fun initEventAndData(savedInstanceState: Bundle?) {
        viewBinding.recyclerView.addItemDecoration(RepairOrderImageDecoration())
        viewBinding.recyclerView.adapter = picAdapter
    }

    override fun onViewClick() {
        // Only status 2 (request 3) and status 3 (request 4) send an update. In any other state
        // the button is hidden and a click would do nothing.
        viewBinding.tvStartService.clickNoRepeat {
            if (orderStatus == 2) {
                viewModel.updateOrderStatus(3)
            } else if (orderStatus == 3) {
                viewModel.updateOrderStatus(4)
            }
        }
    }

    override fun onLazyLoad() {

    }

    override fun observeLiveData() {
        viewModel.orderInfoLiveData.observe(this) {
            setViewData(it)
        }
        viewModel.orderStatusChangeLiveData.observe(this) {
            setStatusView(it)
        }
    }

    private fun setViewData(orderModel: RepairOrderModel) {
        // The status label is set here first and then overwritten on the next line by
        // orderStatusText, so the button state comes from status but the label text comes from the
        // model.
        setStatusView(orderModel.status)
        viewBinding.tvStatus.text = orderModel.orderStatusText
        viewBinding.tvRepairName.text = orderModel.wxname
        viewBinding.tvRepairPhone.text = orderModel.wxphone
        viewBinding.tvRepairAddress.text = orderModel.wxaddress
        // xcpics holds one path or several joined by "|". Any path not already starting with https
        // first loses its "kuaixiu/images" prefix, then gets the image server base, with a slash
        // added only if missing. For example, "kuaixiu/images/a.jpg" becomes "/a.jpg", which
        // becomes the base followed by "/a.jpg".
        var xcpics = orderModel.xcpics
        val list = ArrayList<CommonImageInfo>()
        // 多张图片以 "|" 分隔，相对路径补全为图片服务器地址
        if (xcpics.contains("|")) {
            for (item in xcpics.split("|")) {
                var pic = item
                if (!pic.startsWith("https://")) {
                    if (pic.startsWith("kuaixiu/images")) {
                        pic = pic.replace("kuaixiu/images", "")
                    }
                    pic = if (pic.startsWith("/")) {
                        "https://oss.example/kuaixiu/images$pic"
                    } else {
                        "https://oss.example/kuaixiu/images/$pic"
                    }
                }
                list.add(CommonImageInfo(HttpUrl.follow(pic)))
            }
        } else if (xcpics.isNotEmpty()) {
            if (!xcpics.startsWith("https://")) {
                if (xcpics.startsWith("kuaixiu/images")) {
                    xcpics = xcpics.replace("kuaixiu/images", "")
                }
                xcpics = if (xcpics.startsWith("/")) {
                    "https://oss.example/kuaixiu/images$xcpics"
                } else {
                    "https://oss.example/kuaixiu/images/$xcpics"
                }
            }
            list.add(CommonImageInfo(HttpUrl.follow(xcpics)))
        }
        picAdapter.setData(list)
    }

    private fun setStatusView(status: Int) {
        this.orderStatus = status
        // The button is hidden first, so only statuses 2 and 3 make it visible again. Every other
        // value, including unknown ones, leaves it hidden.
        viewBinding.tvStartService.setVisibility(View.GONE)
        when (status) {
            2 -> {
                //已分配
                viewBinding.tvStatus.text = "已分配"
                viewBinding.tvStartService.setVisibility(View.VISIBLE)
                viewBinding.tvStartService.text = "开始维修"
                viewBinding.tvStartService.setBackgroundResource(R.drawable.repair_order_status_button_start)
            }
            3 -> {
                //维修中
                viewBinding.tvStatus.text = "维修中"
                viewBinding.tvStartService.setVisibility(View.VISIBLE)
                viewBinding.tvStartService.text = "维修完成"
                viewBinding.tvStartService.setBackgroundResource(R.drawable.repair_order_status_button_finish)
            }
            4 -> {
                //已完成
                viewBinding.tvStatus.text = "已完成"
            }
            5 -> {
                //已完结
                viewBinding.tvStatus.text = "已完结"
            }
            6 -> {
                //已取消
                viewBinding.tvStatus.text = "已取消"
            }
            else -> {
                // An unrecognised status clears the label rather than keeping the previous text.
                viewBinding.tvStatus.text = ""
            }
        }
    }

    inner class PicAdapter : BaseRecyclerViewAdapter<CommonImageInfo>() {

        override fun getItemLayoutResId(data: CommonImageInfo, position: Int): Int {
            return R.layout.adapter_repair_order_image
        }

        override fun bindData(holder: BaseViewHolder, data: CommonImageInfo, position: Int) {
            // R.mipmap.accessory_default is passed as the fallback image for this view.
            holder.setImageUrl(R.id.ivPhoto, data.url, R.mipmap.accessory_default)
            holder.getView<View>(R.id.ivPhoto).clickNoRepeat {
                // The whole adapter list and the tapped position are passed, so the preview opens
                // on that photo and can page through the others.
                ImagePreviewHelper.start(viewBinding.recyclerView, position, this@PicAdapter.data, false)
            }
        }
    }


}
