/*
 * Receives an upload token and uploads one image with it through the view model. When that
 * upload's callback runs, it advances uploadIndex and asks the view model to continue with the
 * same type and image list.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import com.lorlador.kuaixiushifu.model.CommonImageInfo
import com.lorlador.kuaixiushifu.model.UploadTokenModel

/**
 * Description : token
 */
internal class UploadTokenHandler(
    private val viewModel: RepairOrderViewModel,
    private val info  : CommonImageInfo,
    private val type : Int,
    private val imageLists : List<CommonImageInfo>
) : (UploadTokenModel) -> Unit
{
    override fun invoke(model: UploadTokenModel) {
        viewModel.uploadImage(info, model) {
            viewModel.uploadIndex++
            viewModel.uploadImageNext(type, imageLists)
        }
    }
}
