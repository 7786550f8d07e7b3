/*
 * Shows a bottom dialog for choosing an accessory variant, one option in each of its SKU groups,
 * and a quantity, and then adds the choice to the cart. The constructor supplies the accessories,
 * the current id, earlier selections and two callbacks. initEventAndData parses each accessory's
 * sku_json into skuSubMap and builds a synthetic first row whose options are the accessories.
 * setViewData then shows prices and the selection prompt and refills the adapter. The adapter's
 * click callback edits selectAccessoryId or selectSkuList and renders again. When the view is
 * destroyed, callbackFinal reports the count, the selections and whether every group was chosen.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseDialogFragment
import com.lorlador.kuaixiushifu.databinding.DlAccessoryConfrimBinding
import com.lorlador.kuaixiushifu.model.accessory.AccessoryModel
import com.lorlador.kuaixiushifu.model.accessory.SkuItemModel
import com.lorlador.kuaixiushifu.model.accessory.SkuLabelModel
import com.lorlador.kuaixiushifu.model.accessory.SkuModel
import com.lorlador.kuaixiushifu.util.GsonUtil
import com.lorlador.kuaixiushifu.util.ImageLoader
import com.lorlador.kuaixiushifu.util.NumberUtil
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.toast

class AccessoryConfirmDialogFragment : BaseDialogFragment<DlAccessoryConfrimBinding, AccessoryViewModel> {
    /**
     * Written only by setViewData. It is true when the number of selections equals the number of
     * SKU groups of the current accessory, and it decides what the commit button does.
     */
    private var isSkuSelectAll: Boolean = false
    private var editCartId: Long = -1L
    /**
     * Keyed by accessory id and filled by parseData. Accessories whose sku_json is null, empty or
     * parses to an empty list have no entry here.
     */
    private var skuSubMap: HashMap<Long, List<SkuModel>> = HashMap()
    /**
     * Holds the image of each accessory in list order, matching the options of typeSkuModel one to
     * one.
     */
    private var firstFlowImageList = mutableListOf<String>()
    /**
     * Holds at most one label per group name, kept in the same order as the groups of the selected
     * accessory. The adapter receives this same list instance.
     */
    internal var selectSkuList: MutableList<SkuLabelModel> = mutableListOf()

    /**
     * Never drops below 1, because setChangeCount refuses any step that would go lower.
     */
    private var selectCount: Int = 1
    /**
     * Synthetic first row whose options are the accessories themselves. Its name comes from the
     * first accessory's group_name.
     */
    private val typeSkuModel = SkuModel()
    /**
     * Type 0 is the accessory row, where position indexes accessoryList. Any other type is a SKU
     * group row, where position indexes sku.skus.
     */
    private val tagFlowAdapter = AccessoryTagFlowAdapter { type, position, sku ->
        when (type) {
            0 -> {
                // Selections from the old accessory's groups do not apply to the new one, so the
                // new accessory starts with nothing chosen.
                selectSkuList.clear()
                val accessoryModel = accessoryList?.get(position) ?: return@AccessoryTagFlowAdapter
                selectAccessoryId = accessoryModel.id
                setViewData(accessoryModel)
                changeContentCallback?.invoke(selectAccessoryId)
            }

            else -> {
                // Replaces any earlier choice in the same group, so each group name appears at
                // most once.
                val findItem = selectSkuList.find { it.name == sku.name }
                if (findItem != null) {
                    selectSkuList.remove(findItem)
                }
                val skuLabelModel = SkuLabelModel()
                skuLabelModel.name = sku.name
                skuLabelModel.label = sku.skus[position].label
                skuLabelModel.price = sku.skus[position].price
                selectSkuList.add(skuLabelModel)
                // Sorting also drops labels whose names are not groups of the selected accessory.
                sortSelectSkuList()
                val accessoryModel = accessoryList?.find { it.id == selectAccessoryId } ?: return@AccessoryTagFlowAdapter
                // Passing false refreshes only the texts and prices, not the image or the adapter
                // rows.
                setViewData(accessoryModel, false)
            }
        }
    }

    /**当前选中的id */
    internal var selectAccessoryId: Long = 0L

    /**数据列表 */
    internal var accessoryList: List<AccessoryModel>? = null

    /**选中时回调 */
    internal var changeContentCallback: ((id: Long) -> Unit)? = null

    /**关闭时回调 */
    private var callbackFinal: ((count: Int, selectSkuList: MutableList<SkuLabelModel>, state:Boolean) -> Unit)? = null

    /**
     * With this constructor accessoryList stays null, so initEventAndData dismisses the dialog at
     * once.
     */
    constructor()

    constructor(
        accessoryId: Long,
        count: Int,
        accessoryList: List<AccessoryModel>?,
        skuList: MutableList<SkuLabelModel>,
        changeContentCallback: ((id: Long) -> Unit),
        callbackFinal: (count: Int, selectSkuList: MutableList<SkuLabelModel>, state:Boolean) -> Unit,
        editCartId: Long = -1L
    ) {
        this.selectAccessoryId = accessoryId
        this.selectCount = count
        this.accessoryList = accessoryList
        // Stores the caller's list by reference, so later in-place edits also change that list.
        this.selectSkuList = skuList
        this.changeContentCallback = changeContentCallback
        this.callbackFinal = callbackFinal
        this.editCartId = editCartId
    }

    override fun setWindow(window: Window) {
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        // Converts 606dp to pixels with rounding. For example, at density 3 this gives 1818.
        val height = (App.context.resources.displayMetrics.density * 606f + 0.5f).toInt()
        setWindowParam(window, width, height, Gravity.BOTTOM, 0.3f, true)
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        if (accessoryList.isNullOrEmpty()) {
            dismiss()
            return
        }
        viewBinding.apply {
            rvSku.let {
                it.layoutManager = LinearLayoutManager(it.context)
                it.adapter = tagFlowAdapter
            }
            // Must run before setViewData, which reads skuSubMap and typeSkuModel.
            parseData()
            // If selectAccessoryId is not in the list, nothing is rendered.
            accessoryList?.find { it.id == selectAccessoryId }?.let {
                setViewData(it)
            }
        }
    }

    override fun onViewClick() {
        viewBinding.apply {
            ivClose.clickNoRepeat {
                dismiss()
            }

            ivCountRemove.setOnClickListener {
                setChangeCount(-1)
            }

            ivCountAdd.setOnClickListener {
                setChangeCount(1)
            }

            tvCommit.clickNoRepeat {
                if (isSkuSelectAll) {
                    // An empty selection is sent as an empty string, otherwise as JSON. The dialog
                    // closes only inside the trailing lambda.
                    viewModel.updateCartCount(selectAccessoryId, selectCount, 1, if (selectSkuList.isEmpty()) "" else GsonUtil.toJson(selectSkuList), editCartId) {
                        if (!isAppBackground()) {
                            try {
                                toast?.cancel()
                                val customToast = Toast(App.context)
                                customToast.duration = Toast.LENGTH_SHORT
                                customToast.setGravity(Gravity.CENTER, 0, 0)
                                val toastView = LayoutInflater.from(App.context).inflate(R.layout.toast_custom_view, null)
                                toastView.findViewById<ImageView>(R.id.iv_tip).setImageResource(R.mipmap.toast_ok)
                                toastView.findViewById<TextView>(R.id.tv_tip).text = "加入购物车成功"
                                customToast.view = toastView
                                customToast.show()
                                toast = customToast
                            } catch (e: Exception) {
                            }
                        }
                        dismiss()
                    }
                } else {
                    // When incomplete, tvSku holds the "请选择" prompt naming the missing groups, and
                    // that text is shown as the toast.
                    tvSku.text.toString().takeIf { it.isNotEmpty() }?.let { text ->
                        if (!isAppBackground()) {
                            try {
                                toast?.cancel()
                                toast = Toast.makeText(App.context, text, Toast.LENGTH_SHORT)
                                toast?.setGravity(Gravity.CENTER, 0, 0)
                                toast?.show()
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        }
    }

    /** 当前进程在运行但不在前台时返回true */
    private fun isAppBackground(): Boolean {
        val context = App.context
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // If the process is not found, or the lookup throws (for example on a null process
            // list), the method returns false.
            activityManager.runningAppProcesses.forEach {
                if (it.processName == context.packageName) {
                    return it.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    private fun setChangeCount(value: Int) {
        // For example, with a count of 1 and value -1, the result would be 0, so the click is
        // ignored.
        if (selectCount + value < 1) {
            return
        }
        selectCount += value
        viewBinding.tvCount.text = selectCount.toString()
        accessoryList?.find { it.id == selectAccessoryId }?.let {
            setViewData(it, false)
        }
    }


    /**
     * When isChangeGood is true, the image and the adapter rows are reloaded as well. When it is
     * false, only the texts and prices change.
     */
    internal fun setViewData(accessoryModel: AccessoryModel, isChangeGood: Boolean = true) {
        viewBinding.let { binding ->
            if (isChangeGood) {
                ImageLoader.load(binding.ivPic, accessoryModel.image, R.mipmap.accessory_default)
            }

            binding.tvCount.text = selectCount.toString()
            var total = accessoryModel.price
            val models = skuSubMap[accessoryModel.id]
            // Because sortSelectSkuList keeps one label per existing group, equal sizes mean every
            // group is chosen. An accessory with no groups counts as complete when nothing is
            // selected.
            var text = if (selectSkuList.size != (models?.size ?: 0)) {
                isSkuSelectAll = false
                var tip = "请选择"
                models?.forEach {
                    val findItem = selectSkuList.find { sku -> sku.name == it.name }
                    if (findItem == null) {
                        tip += " ${it.name}"
                    }
                }
                tip
            } else {
                // SKU prices are added only when every group is chosen. For example, a price of 10
                // plus labels priced 2 and 3 gives 15.00, or 30.00 for a count of 2.
                isSkuSelectAll = true
                var tip =
                    "已选择 ${if (accessoryModel.group_value.isNullOrEmpty()) "" else accessoryModel.group_value!!}"
                selectSkuList.forEach {
                    total += it.price
                    tip += " ${it.label}"
                }
                tip
            }

            binding.tvSku.text = text
            binding.tvAccessoryPrice.text = NumberUtil.twoDigits(total)
            binding.tvTotalPrice.text = NumberUtil.twoDigits(total * selectCount)
            if (isChangeGood) {
                // The adapter rows are the accessory row first, followed by that accessory's SKU
                // groups.
                val itemList = arrayListOf<SkuModel>()
                itemList.add(typeSkuModel)
                skuSubMap[accessoryModel.id]?.let {
                    itemList.addAll(it)
                }
                // This is -1 when the accessory is missing from the list.
                tagFlowAdapter.firstSelectPosition = accessoryList?.indexOfFirst { it.id == accessoryModel.id } ?: -1
                tagFlowAdapter.firstFlowImageList = firstFlowImageList
                tagFlowAdapter.selectedSubList = selectSkuList
                tagFlowAdapter.setData(itemList)
            }
        }
    }

    private fun parseData() {
        val typeItemList = arrayListOf<SkuItemModel>()
        // Clearing prevents duplicate images if the method runs again. typeItemList is always
        // built fresh.
        firstFlowImageList.clear()
        accessoryList?.forEachIndexed { index, model ->
            if (index == 0) {
                typeSkuModel.name = model.group_name ?: ""
            }
            val skuModel = SkuItemModel()
            skuModel.label = model.group_value ?: ""
            firstFlowImageList.add(model.image)
            typeItemList.add(skuModel)

            // Both an empty JSON string and an empty parsed list leave no map entry.
            model.sku_json?.takeIf { it.isNotEmpty() }?.let {
                GsonUtil.fromJson<List<SkuModel>?>(it, object : TypeToken<List<SkuModel>?>() {}.type)
            }?.takeIf { it.isNotEmpty() }?.let {
                skuSubMap[model.id] = it
            }
        }
        typeSkuModel.skus = typeItemList
        // Aligns the selections passed to the constructor with the groups of the initially
        // selected accessory.
        sortSelectSkuList()
    }


    /**
     * Rebuilds the selections in group order and drops any with unknown names. If the selected
     * accessory has no groups, the list becomes empty.
     */
    internal fun sortSelectSkuList() {
        val selectSub= ArrayList<SkuLabelModel>()
        skuSubMap[selectAccessoryId]?.forEach { sku ->
            val findItem=selectSkuList.find { it.name==sku.name }
            if (findItem!=null){
                selectSub.add(findItem)
            }
        }


        // Edits the list in place rather than replacing it, so the adapter and the caller, which
        // hold this same list, see the change.
        selectSkuList.clear()
        selectSkuList.addAll(selectSub)
    }

    override fun observeLiveData() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every close, whether through the close button or after a commit, and passes
        // whether the selection was complete.
        callbackFinal?.invoke(selectCount, selectSkuList,isSkuSelectAll)
    }
}
