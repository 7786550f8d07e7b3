/*
 * Lets the user pick a part brand, then a series, then a part type, and lists the matching parts
 * so one can be added to the order whose id arrives as the first parameter. Choosing a brand
 * resets the series and empties the list. Choosing a series, or a type once a series exists, calls
 * getPartData, which fetches through the view model and pushes the result into the base list. Both
 * selections live in the two public fields, which the add-part callback also reads. Refresh and
 * load-more are off, so the list changes only through the updateData calls here.
 */
package com.lorlador.kuaixiushifu.ui.order.repair.edit

import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseListFragment
import com.lorlador.kuaixiushifu.databinding.FragmentEditRepairOrderPartsBinding
import com.lorlador.kuaixiushifu.model.PartBrandModel
import com.lorlador.kuaixiushifu.model.PartModel
import com.lorlador.kuaixiushifu.model.PartSeriesModel
import com.lorlador.kuaixiushifu.model.PartTypeModel
import com.lorlador.kuaixiushifu.ui.order.repair.card.PartCardFragment
import com.lorlador.kuaixiushifu.ui.router.RouterActivity
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout

class EditRepairOrderPartsFragment : BaseListFragment<FragmentEditRepairOrderPartsBinding, EditRepairOrderPartsViewModel, EditRepairOrderPartAdapter>() {

    private var orderId = ""


    /**
     * Set only by the brand dialog callback; the series button will not open its dialog while this
     * is null.
     */
    var currentParkBrandModel: PartBrandModel? = null

    /**
     * Read by getPartData and by the add-part dialog; clearSelect sets it back to null whenever
     * the brand changes.
     */
    var currentParkSeriesModel: PartSeriesModel? = null

    private val partTypeAdapter: PartTypeAdapter by lazy {
        PartTypeAdapter().also {
            // A type change reloads parts only once a series is chosen; before that the list stays
            // empty.
            it.callback = {
                if (currentParkSeriesModel != null) {
                    getPartData()
                }
            }
        }
    }

    override fun bindAdapter(): EditRepairOrderPartAdapter {
        return EditRepairOrderPartAdapter().also {
            // Opens the add dialog with this order id, the current series and the tapped part.
            it.addCallback = { part ->
                AddRepairOderPartDialogFragment(orderId, currentParkSeriesModel!!, part)
                    .show(childFragmentManager, "AddRepairOderPartDialogFragment")
            }
        }
    }

    override fun initRefreshLayout(refreshLayout: CommonRefreshLayout) {
        refreshLayout.setLayoutManager(LinearLayoutManager(refreshLayout.context, RecyclerView.VERTICAL, false))
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        super.initEventAndData(savedInstanceState)
        // A missing or empty order id closes the host activity and skips the rest of the setup.
        orderId = getParam<String>(0) ?: ""
        if (orderId.isEmpty()) {
            activity?.finish()
            return
        }
        // Part types scroll horizontally, while the part list set up in initRefreshLayout scrolls
        // vertically.
        viewBinding.rvPartType.layoutManager = LinearLayoutManager(viewBinding.rvPartType.context, RecyclerView.HORIZONTAL, false)
    }

    override fun observeLiveData() {
    }

    override fun loadData() {
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        getPartTypeData()
        // Starts from an empty page 1, so the empty view shows until a series is picked.
        updateData(arrayListOf<PartModel>(), 1)
    }


    private fun getPartTypeData() {
        viewModel.getPartType { data: List<PartTypeModel> ->
            partTypeAdapter.setData(data)
            // The type adapter is attached only after the first type list arrives.
            viewBinding.rvPartType.adapter = partTypeAdapter
        }
    }

    override fun isCanLoadMore(): Boolean {
        return false
    }

    override fun isCanRefresh(): Boolean {
        return false
    }

    /**
     * 切换品牌的时候，重置选中的车系
     */
    fun clearSelect() {
        currentParkSeriesModel = null
        viewBinding.tvSelectSeries.text = "请选择"
        viewBinding.tvReferencePrice.text = "新车参考价：0元"
        // The list reset is posted to the view's queue, so it runs after the brand callback that
        // called clearSelect has returned.
        viewBinding.tvSelectSeries.post {
            updateData(arrayListOf<PartModel>(), 1)
        }
    }

    override fun onViewClick() {
        viewBinding.run {
            tvSelectBrand.clickNoRepeat {
                viewModel.getBrandList { data ->
                    PartBrandDialogFragment(currentParkBrandModel, data).also {
                        it.callback = { brand ->
                            this@EditRepairOrderPartsFragment.currentParkBrandModel = brand
                            tvSelectBrand.text = currentParkBrandModel?.brandName ?: ""
                            clearSelect()
                        }
                    }.show(childFragmentManager, "PartBrandDialogFragment")
                }
            }
            tvSelectSeries.clickNoRepeat {
                if (currentParkBrandModel == null) {
                    val message = "请先选择品牌"
                    if (message.isNotEmpty()) {
                        val appContext = App.context
                        // 应用在后台时不弹出提示
                        var isBackground = false
                        try {
                            val activityManager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                            for (info in activityManager.runningAppProcesses) {
                                if (info.processName == appContext.packageName) {
                                    // Any importance other than foreground counts as background
                                    // for the app's own process, found by package name.
                                    isBackground = info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                    break
                                }
                            }
                        } catch (e: Exception) {
                        }
                        if (!isBackground) {
                            try {
                                // Cancelling the previous toast keeps repeated taps from queuing
                                // several messages.
                                toast?.cancel()
                                toast = Toast.makeText(App.context, message, Toast.LENGTH_SHORT)
                                toast?.setGravity(Gravity.CENTER, 0, 0)
                                toast?.show()
                            } catch (e: Exception) {
                            }
                        }
                    }
                    return@clickNoRepeat
                }
                // The series dialog opens with the current series and the list fetched for the
                // chosen brand's id.
                viewModel.getPartSeriesListByBrandId(currentParkBrandModel!!.id) { data ->
                    PartSeriesDialogFragment(currentParkSeriesModel, data).also {
                        it.callback = { series ->
                            currentParkSeriesModel = series
                            tvSelectSeries.text = currentParkSeriesModel?.seriesName ?: ""
                            tvReferencePrice.text = "新车参考价：" + (currentParkSeriesModel?.seriesPriceMax
                                ?: "0")
                                .let {
                                    // Trailing zeros are trimmed only when a dot appears after the
                                    // first character: "12.50" gives "12.5", and "12.00" gives
                                    // "12." and then "12". "1200" stays as it is, and a null price
                                    // shows as "0元".
                                    if (it.indexOf(".") > 0) {
                                        //去掉多余的0
                                        it.replace("0+?$".toRegex(), "")
                                            //如最后一位是.则去掉
                                            .replace("[.]$".toRegex(), "")
                                    } else {
                                        it
                                    }
                                } + "元"
                            getPartData()
                        }
                    }.show(childFragmentManager, "PartSeriesDialogFragment")
                }
            }
            tvShoppingCart.clickNoRepeat {
                // The cart screen opens for the same order id.
                RouterActivity.start(context, PartCardFragment::class.java, orderId)
            }
        }
    }

    override fun showEmptyView() {
        refreshLayout.setBackColor(Color.WHITE)
        viewBinding.llListHead.visibility = View.GONE
        // Shows the no-parts image and text with the list header hidden, and showContentView
        // reverses both changes.
        showEmptyView(R.mipmap.empty_parts, R.string.no_parts)
    }

    fun getPartData() {
        // The series is captured before the request so that the response can be checked against
        // the selection at the moment it arrives.
        val series = currentParkSeriesModel
        // Without a series, an empty id is sent.
        val partId = series?.id ?: ""
        viewModel.getPartListById(partId, partTypeAdapter.getTypeId()) { data: List<PartModel> ->
            // A response for a series that is no longer selected is dropped.
            if (series === currentParkSeriesModel) {
                // Results always go in as page 1 and replace the current list.
                updateData(data, 1)
            }
        }
    }

    override fun showContentView() {
        super.showContentView()
        viewBinding.llListHead.visibility = View.VISIBLE
        refreshLayout.setBackColor(Color.TRANSPARENT)
    }

}
