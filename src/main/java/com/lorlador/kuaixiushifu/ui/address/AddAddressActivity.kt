/*
 * Screen for entering a new address, where tapping the area field opens a three-level province,
 * city and district picker and the save button checks the form before asking the view model to add
 * the address. Tapping the area asks the view model for city data, and each time provinceLiveData
 * emits, a fresh picker is built and preselected with the current names. Its confirm handler
 * writes the chosen names and codes back into this activity's fields. Save sends those names plus
 * the default-address flag, and when addAddressSuccessLiveData fires the activity posts an
 * AddAddressEvent on EventBus and closes.
 */
package com.lorlador.kuaixiushifu.ui.address

import android.os.Bundle
import com.github.gzuliyujiang.wheelpicker.LinkagePicker
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.databinding.ActAddAddressBinding
import com.lorlador.kuaixiushifu.model.AddAddressEvent
import com.lorlador.kuaixiushifu.model.City
import com.lorlador.kuaixiushifu.model.District
import com.lorlador.kuaixiushifu.model.Province
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.provicepicker.ProvinceProvider
import org.greenrobot.eventbus.EventBus

class AddAddressActivity  : BaseActivity<ActAddAddressBinding, AddressManageViewModel>() {

    override fun initEventAndData(savedInstanceState: Bundle?) {

    }

    /**
     * Province, city and district names sent by save and used as the picker's preselection; each
     * picker confirmation overwrites all three together.
     */
    private var provinceValue = "上海市"
    private var cityValue = "市辖区"
    private var districtValue = "闵行区"


    /**
     * Toggles between 2 (plain check icon) and 1 (red checked icon) on each tap of llCheck, and is
     * passed to addAddress unchanged.
     */
    private var defaultAddressFlag = 2

    /**
     * Codes of the last confirmed province, city and district, in that order; it is cleared before
     * each refill, so it never holds more than three entries.
     */
    private val fullCode = mutableListOf<Int>()

    override fun onViewClick() {
        viewBinding.apply {
            tvArea.clickNoRepeat {
                // The picker is not opened here; it appears when provinceLiveData delivers the
                // result of this request.
                viewModel.getCityData()
            }

            llCheck.setOnClickListener {
                if (defaultAddressFlag == 2) {
                    defaultAddressFlag = 1
                    ivCheck.setImageResource(R.mipmap.checked_red)
                } else {
                    defaultAddressFlag = 2
                    ivCheck.setImageResource(R.mipmap.check)
                }
            }


            // Checks run in this order: area, detail address, name, phone, then phone format; the
            // first failure shows a toast and returns without calling addAddress.
            tvSave.clickNoRepeat {
                val area = tvArea.text.toString().trim()
                if (area.isEmpty()) {
                    "请选择地区".toast()
                    return@clickNoRepeat
                }
                val address = etAddress.text.toString().trim()
                if (address.isEmpty()) {
                    "请填写详细地址".toast()
                    return@clickNoRepeat
                }
                val name = etName.text.toString().trim()
                if (name.isEmpty()) {
                    "请填写姓名".toast()
                    return@clickNoRepeat
                }
                val phone = etPhone.text.toString().trim()
                if (phone.isEmpty()) {
                    "请填写手机号".toast()
                    return@clickNoRepeat
                }
                // mainland mobile number: 11 digits starting with 13-19
                if (phone.isEmpty() || !Regex("[1][3456789]\\d{9}").matches(phone)) {
                    R.string.input_phone_error.toast()
                    return@clickNoRepeat
                }
                viewModel.addAddress(
                    name,
                    phone,
                    address,
                    provinceValue,
                    cityValue,
                    districtValue,
                    defaultAddressFlag,
                )
            }
        }
    }


    override fun observeLiveData() {
        viewModel.apply {
            provinceLiveData.observe(this@AddAddressActivity) {

                val picker = object : LinkagePicker(this@AddAddressActivity) {
                        override fun onOk() {
                            super.onOk()
                            // The casts assume the provider's wheels hold Province, City and
                            // District items; any other item type would throw here.
                            val provinceItem = wheelLayout.firstWheelView.currentItem as Province
                            val cityItem = wheelLayout.secondWheelView.currentItem as City
                            val districtItem =
                                wheelLayout.thirdWheelView.currentItem as District
                            fullCode.clear()
                            fullCode.add(provinceItem.code)
                            fullCode.add(cityItem.code)
                            fullCode.add(districtItem.code)
                            provinceValue = provinceItem.name
                            cityValue = cityItem.name
                            districtValue = districtItem.name
                            viewBinding.apply {
                                // Only the displayed text comes from fullName; the values sent on
                                // save are the three separate names stored above.
                                tvArea.text = districtItem.fullName
                            }
                        }
                    }
                picker.apply {
                    // Opening the picker again starts on the last confirmed area.
                    setDefaultValue(provinceValue, cityValue, districtValue)
                    setData(ProvinceProvider(it))
                }.show()
            }

            addAddressSuccessLiveData.observe(this@AddAddressActivity) {
                EventBus.getDefault().post(AddAddressEvent())
                // Finishing here closes the screen right after listeners have been notified of the
                // new address.
                finish()
            }
        }
    }
}
