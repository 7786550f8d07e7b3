/*
 * Linked wheel picker for choosing a province, then a city, then a district. It is fed by a
 * ProvinceProvider that is built from the list passed to the constructor.
 */
package com.lorlador.kuaixiushifu.widget.provicepicker

import android.app.Activity
import com.github.gzuliyujiang.wheelpicker.LinkagePicker
import com.lorlador.kuaixiushifu.model.Province

class ProvincePicker constructor(activity: Activity, var data: List<Province>) :
    LinkagePicker(activity) {

    override fun initData() {
        super.initData()
        // The provider is built from data when initData runs, so later changes to data are not
        // seen until then.
        wheelLayout.setData(ProvinceProvider(data))
    }

    override fun onOk() {
        super.onOk()
    }

    override fun onCancel() {
        super.onCancel()
        val first = wheelLayout.firstWheelView.currentItem as Province?
    }


}
