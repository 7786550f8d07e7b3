/*
 * Shows and edits the photo list for one side of a repair order. Type 2 reads the wxqpics string,
 * and any other type reads wxhpics, with type 3 also retitling the section. The fragment uses the
 * activity-scoped RepairOrderViewModel: orderInfoLiveData delivers the order, setViewData turns
 * its picture string into CommonImageInfo entries in imageLists, and PicAdapter shows them. Order
 * status 2 or 3 turns on editing, which shows the save button and a trailing add-photo cell.
 * Gallery picks append local file entries, the delete icon removes entries, and saving sends the
 * type and the whole list to saveOrderPic.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelStoreOwner
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseFragment
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.databinding.FragmentRepairOrderImagesBinding
import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.model.CommonImageInfo
import com.lorlador.kuaixiushifu.model.RepairOrderModel
import com.lorlador.kuaixiushifu.util.PermissionHelper
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.decoration.RepairOrderImageDecoration
import com.lorlador.kuaixiushifu.util.picture.GlideEngine
import com.lorlador.kuaixiushifu.util.preview.preview.ImagePreviewHelper
import com.lorlador.kuaixiushifu.util.toast
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

class RepairOrderImagesFragment(type: Int = 2) : BaseFragment<FragmentRepairOrderImagesBinding, RepairOrderViewModel>() {

    /**
     * The constructor argument is stored through setParams, and every later read goes through the
     * type getter below, which falls back to 2 when getParam(0) returns null.
     */
    init { setParams(type) }
    private val type get() = getParam<Int>(0) ?: 2
    private val picAdapter by lazy { PicAdapter() }
    /**
     * Holds what gets saved: setViewData replaces it with a new list of server pictures, while
     * gallery picks and deletions change it in place.
     */
    private var imageLists = mutableListOf<CommonImageInfo>()

    /**
     * Set from the order status by setStatusView and read by PicAdapter on every count and bind,
     * so it controls both the extra add cell and whether delete icons show.
     */
    private var isCanSavePhoto = false

    /**
     * Returning the activity as owner means orderInfoLiveData, orderStatusChangeLiveData and
     * saveOrderPic all come from the activity-wide ViewModel instance rather than one per
     * fragment.
     */
    override fun getViewModelStoreOwner(): ViewModelStoreOwner {
        return requireActivity()
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        if (type == 3){
            viewBinding.tvRepairImageTitle.text = "维修后照片"
        }

        viewBinding.recyclerView.run {
            addItemDecoration(RepairOrderImageDecoration())
            adapter = picAdapter
        }
    }

    override fun onViewClick() {
        viewBinding.tvSave.clickNoRepeat {
            // An empty list is rejected here with a toast, and saveOrderPic is not called.
            if (imageLists.isEmpty()) {
                val msg = "请添加图片"
                if (msg.isNotEmpty()) {
                    val context = App.context
                    // The toast is only shown while the app process is not in the background
                    var isBackground = false
                    try {
                        val activityManager =
                            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        for (processInfo in activityManager.runningAppProcesses) {
                            if (processInfo.processName == context.packageName) {
                                isBackground =
                                    processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                break
                            }
                        }
                    } catch (e: Exception) {
                    }

                    if (!isBackground) {
                        try {
                            // The previous toast in the shared toast variable is cancelled first,
                            // so repeated taps replace the message instead of queueing copies.
                            toast?.cancel()
                            toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
                            toast?.setGravity(Gravity.CENTER, 0, 0)
                            toast?.show()
                        } catch (e: Exception) {
                        }
                    }
                }
                return@clickNoRepeat
            }

            viewModel.saveOrderPic(type, imageLists)
        }
    }

    override fun observeLiveData() {

        viewModel.orderInfoLiveData.observe(this) {
            setViewData(it)
        }

        // A status change adds or removes the trailing add cell and the delete icons, so the whole
        // list is rebound after isCanSavePhoto is updated.
        viewModel.orderStatusChangeLiveData.observe(this) {
            setStatusView(it)
            picAdapter.notifyDataSetChanged()
        }

    }

    private fun setViewData(data: RepairOrderModel) {
        // Status is applied before the list, so when setData rebinds, the adapter already knows
        // whether to append the add cell.
        setStatusView(data.status)

        imageLists = when (type) {
            2 -> {
                var wxqpics = data.wxqpics
                val list = mutableListOf<CommonImageInfo>()
                // Pipe-separated values give one entry per segment; a string without "|" is one
                // path, and an empty string leaves the list empty.
                if (wxqpics.contains("|")) {
                    val picUrls = wxqpics.split("|")
                    for (picUrl in picUrls) {
                        var newPicUrl = picUrl

                        if (!newPicUrl.startsWith("https://")) {
                            if (newPicUrl.startsWith("kuaixiu/images")) {
                                newPicUrl = newPicUrl.replace("kuaixiu/images", "")
                            }

                            if (newPicUrl.startsWith("/")) {
                                newPicUrl =
                                    "https://oss.example/kuaixiu/images$newPicUrl"
                            } else {
                                newPicUrl =
                                    "https://oss.example/kuaixiu/images/$newPicUrl"
                            }
                        }

                        list.add(CommonImageInfo(HttpUrl.follow(newPicUrl)))
                    }
                } else if (wxqpics.isNotEmpty()) {
                    if (!wxqpics.startsWith("https://")) {
                        if (wxqpics.startsWith("kuaixiu/images")) {
                            wxqpics = wxqpics.replace("kuaixiu/images", "")
                        }

                        if (wxqpics.startsWith("/")) {
                            wxqpics =
                                "https://oss.example/kuaixiu/images$wxqpics"
                        } else {
                            wxqpics =
                                "https://oss.example/kuaixiu/images/$wxqpics"
                        }
                    }
                    list.add(CommonImageInfo(HttpUrl.follow(wxqpics)))
                }
                list
            }
            else -> {
                // Same normalisation as the branch above, applied to wxhpics for type 3 or any
                // type other than 2.
                var wxhpics = data.wxhpics
                val list = mutableListOf<CommonImageInfo>()
                if (wxhpics.contains("|")) {
                    val picUrls = wxhpics.split("|")
                    for (picUrl in picUrls) {
                        var newPicUrl = picUrl

                        if (!newPicUrl.startsWith("https://")) {
                            if (newPicUrl.startsWith("kuaixiu/images")) {
                                newPicUrl = newPicUrl.replace("kuaixiu/images", "")
                            }

                            if (newPicUrl.startsWith("/")) {
                                newPicUrl =
                                    "https://oss.example/kuaixiu/images$newPicUrl"
                            } else {
                                newPicUrl =
                                    "https://oss.example/kuaixiu/images/$newPicUrl"
                            }
                        }

                        list.add(CommonImageInfo(HttpUrl.follow(newPicUrl)))
                    }
                } else if (wxhpics.isNotEmpty()) {
                    if (!wxhpics.startsWith("https://")) {
                        if (wxhpics.startsWith("kuaixiu/images")) {
                            wxhpics = wxhpics.replace("kuaixiu/images", "")
                        }

                        if (wxhpics.startsWith("/")) {
                            wxhpics =
                                "https://oss.example/kuaixiu/images$wxhpics"
                        } else {
                            wxhpics =
                                "https://oss.example/kuaixiu/images/$wxhpics"
                        }
                    }
                    list.add(CommonImageInfo(HttpUrl.follow(wxhpics)))
                }
                list
            }
        }


        picAdapter.setData(imageLists)
    }

    private fun setStatusView(orderStatus: Int) {
        // Only statuses 2 and 3 allow adding, deleting and saving photos; every other status makes
        // the section read-only.
        isCanSavePhoto = when (orderStatus) {
            2,3 -> true
            else -> false
        }

        viewBinding.tvSave.isVisible = isCanSavePhoto
    }

    inner class PicAdapter : BaseRecyclerViewAdapter<CommonImageInfo>() {

        // With editing allowed, one extra trailing item serves as the "add photo" button
        override fun getDataCount(): Int {
            return if (isCanSavePhoto) super.getDataCount() + 1 else super.getDataCount()
        }

        /**
         * Positions past the real data, which means only the add cell, get a blank CommonImageInfo
         * so bindData still receives an item.
         */
        override fun getItem(position: Int): CommonImageInfo {
            return if (position >= data.size) {
                CommonImageInfo()
            } else {
                dataList[position]
            }
        }

        override fun bindData(holder: BaseViewHolder, data: CommonImageInfo, position: Int) {
            // With editing on, the last position is the add cell: three pictures give a count of
            // 4, and position 3 shows the add icon without a delete button.
            if (position == this.getDataCount() - 1 && isCanSavePhoto) {
                holder.setImageResource(
                    R.id.ivPhoto,
                    R.mipmap.add_photo
                )
                holder.setGone(R.id.iv_delete, true)
            } else {
                holder.setVisible(R.id.iv_delete, isCanSavePhoto)
                holder.setImageUrl(R.id.ivPhoto, data.url, R.mipmap.accessory_default)
            }

            holder.getView<ImageView>(R.id.ivPhoto).clickNoRepeat {
                // The add cell opens the gallery only after the image permissions are granted; the
                // denial callback does nothing.
                if (position == this.getDataCount() - 1 && isCanSavePhoto) {
                    PermissionHelper.requestPermissions(
                        activity,
                        PermissionHelper.PERMISSIONS_IMAGE,
                        { selectPhoto() },
                        {})
                } else {
                    // Preview starts at the tapped position and pages over the adapter's own data
                    // list.
                    ImagePreviewHelper.start(
                        viewBinding.recyclerView,
                        position,
                        this.data,
                        false
                    )
                }
            }

            holder.getView<ImageView>(R.id.iv_delete).clickNoRepeat {
                // runCatching swallows an out-of-range index on imageLists, and the adapter's
                // remove(position) then updates its own list and the view.
                imageLists.runCatching {
                    removeAt(position)
                }
                remove(position)
            }
        }

        override fun getItemLayoutResId(data: CommonImageInfo, position: Int): Int {
            return R.layout.adapter_repair_order_image
        }

        /**
         * Every item, including the add cell, uses the same layout, so the layout id doubles as
         * the single view type.
         */
        override fun getItemViewType(position: Int): Int {
            return R.layout.adapter_repair_order_image
        }
    }

    private fun selectPhoto() {
        // Opens a multi-select gallery of images only, excluding WebP and GIF, with the in-picker
        // preview turned off.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isWebp(false)
            .isGif(false)
            .setCompressEngine(CompressFileEngine { context, source, call ->
                run {
                    // Each picked image is compressed with Luban, which skips files below the
                    // ignoreBy threshold of 100. The resulting path is handed back to
                    // PictureSelector through call.
                    Luban.with(context)
                        .load(source)
                        .ignoreBy(100)
                        .setCompressListener(object : OnNewCompressListener {
                            override fun onStart() {

                            }

                            override fun onSuccess(source: String?, compressFile: File) {
                                call?.onCallback(source, compressFile.absolutePath)
                            }

                            override fun onError(source: String?, e: Throwable?) {
                                // On failure a null path is reported, so no compressed path is
                                // recorded, and onResult falls back to originalPath or realPath.
                                call?.onCallback(source, null)
                            }
                        }).launch()
                }
            })
            .isPreviewImage(false)
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setMaxSelectNum(50)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    run {
                        result?.forEach {
                            // The compressed file is preferred, then the original, then the real
                            // path, and an item with none of them is skipped.
                            var path = it?.compressPath
                            if (path.isNullOrEmpty()) {
                                path = it?.originalPath
                            }
                            if (path.isNullOrEmpty()) {
                                path = it?.realPath
                            }

                            path?.let {
                                // Picked images are stored as local files through isLocal and
                                // filePath, unlike the URL entries built in setViewData.
                                imageLists.add(
                                    CommonImageInfo().apply {
                                        this.isLocal = true
                                        this.filePath = it
                                    }
                                )
                            }
                        }
                    }

                    // The whole list is passed again so the adapter rebinds, keeping the add cell
                    // last.
                    picAdapter.setData(imageLists)
                }

                override fun onCancel() {
                }
            })
    }
}
