/*
 * Filters the fetched ad banners before handing them to the callback, limiting how many times some
 * of them are shown.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.cache.SPCache
import com.lorlador.kuaixiushifu.model.AdBannerModel
import com.lorlador.kuaixiushifu.model.result.BaseResult

/**
 * 获取广告
 */
class GetAdSuccess(
    val callback: ((MutableList<AdBannerModel>) -> Unit), val position: Int
) : ((BaseResult<MutableList<AdBannerModel>>) -> Unit) {
    override fun invoke(it: BaseResult<MutableList<AdBannerModel>>) {
        val list = mutableListOf<AdBannerModel>()
        it.data?.let {
            it.forEach {
                // Only position 1 with a positive times value checks the stored count; every other
                // banner passes. For example, times 3 with a stored count of 3 drops the banner.
                if (it.times > 0 && position == 1) {
                    //position 为 1 且有次数限制时，按已显示次数判断是否显示
                    val showCount = SPCache.getAdShowCount(it.id)
                    if (showCount < it.times) {
                        // The count is raised here, so running this handler twice on the same
                        // reply uses up two showings.
                        SPCache.setAdShowCount(it.id, showCount + 1)
                        list.add(it) //没有显示过达到上限，可以显示
                    }
                } else {
                    list.add(it)
                }
            }
        }

        // Null data yields an empty list, never null.
        callback.invoke(list)
    }
}
