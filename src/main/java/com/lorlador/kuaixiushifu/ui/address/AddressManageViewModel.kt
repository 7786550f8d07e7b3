/*
 * Backs the address management screen. It loads paged addresses, deletes and adds addresses, marks
 * one as default through the shared request helper, and reads a province list from a bundled JSON
 * asset. Results reach the screen through LiveData fields, and failures either clear the list or
 * show a toast. Delete and add show the shared progress dialog before the request and dismiss it
 * in both callbacks, while setAddressDefault only dismisses it.
 */
package com.lorlador.kuaixiushifu.ui.address

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.http.request
import com.lorlador.kuaixiushifu.model.AddressModel
import com.lorlador.kuaixiushifu.model.Province
import com.lorlador.kuaixiushifu.model.result.PageResult
import com.lorlador.kuaixiushifu.util.FileUtil
import com.lorlador.kuaixiushifu.util.GsonUtil
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.ProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddressManageViewModel : BaseViewModel() {
    /**
     * Set to null on failure, so observers must treat null as a failed load rather than an empty
     * page.
     */
    val addressListLiveData = MutableLiveData<PageResult<AddressModel>?>()
    /**
     * Carries the deleted model itself, so the observer can remove that exact entry.
     */
    val deleteAddressSuccessLiveData = MutableLiveData<AddressModel>()
    val provinceLiveData = MutableLiveData<List<Province>>()
    /**
     * Only ever set to 200, after a successful add, so it works as a success signal.
     */
    val addAddressSuccessLiveData = MutableLiveData<Int>()
    /**
     * Caches the parsed provinces so the asset is read once per view model.
     */
    private val provinceList = mutableListOf<Province>()

    fun getAddressList(page: Int) {
        request({
            // Page size is fixed at 20 per request.
            val map = hashMapOf<String, Any>("page" to page, "limit" to 20)
            api.getAddressList(map)
        }, onSuccess = {
            addressListLiveData.value = it.data
        }, onFail = {
            addressListLiveData.value = null
        })
    }

    fun deleteAddress(data: AddressModel) {
        ProgressDialog.getInstance().show()
        request({
            val map = getRequestBody<Long>(mutableMapOf(Pair("id", data.id)))
            api.deleteAddress(map)
        }, onSuccess = {
            deleteAddressSuccessLiveData.value = data
            ProgressDialog.getInstance().dismiss()
            showToast(it.message)
        }, onFail = {
            ProgressDialog.getInstance().dismiss()
            showToast(it.msg)
        })
    }

    fun setAddressDefault(id: Long) {
        request({
            val map = getRequestBody<Any>(mutableMapOf(Pair("id", id)))
            api.setAddressDefault(map)
        }, onSuccess = {
            ProgressDialog.getInstance().dismiss()
        }, onFail = {
            ProgressDialog.getInstance().dismiss()
            showToast(it.msg)
        })
    }

    fun addAddress(
        name: String,
        phone: String,
        address: String,
        province: String,
        city: String,
        district: String,
        isDefault: Int
    ) {
        ProgressDialog.getInstance().show()
        request({
            // Key names differ from the parameters: phone goes as contact, district as county_name
            // and address as detail_Info.
            val map = getRequestBody<Any>(
                mutableMapOf(
                    Pair("name", name),
                    Pair("contact", phone),
                    Pair("province_name", province),
                    Pair("city_name", city),
                    Pair("county_name", district),
                    Pair("detail_Info", address),
                    Pair("is_default", isDefault)
                )
            )
            api.addAddress(map)
        }, onSuccess = {
            addAddressSuccessLiveData.value = 200
            ProgressDialog.getInstance().dismiss()
        }, onFail = {
            ProgressDialog.getInstance().dismiss()
            showToast(it.msg)
        })
    }

    fun getCityData() {
        viewModelScope.launch(Dispatchers.IO) {
            // The lock stops two concurrent calls from both seeing an empty list and adding the
            // provinces twice. If parsing yields null, the list stays empty and the next call
            // tries the asset again.
            synchronized(provinceList) {
                if (provinceList.size == 0) {
                    val data = FileUtil.getAssetsJson("regions.json")
                    var type = object : TypeToken<List<Province>>() {}.type
                    val p = GsonUtil.fromJson<List<Province>>(data, type)
                    if (p != null) {
                        provinceList.addAll(p)
                    }
                }
            }
            // postValue is needed because this runs on the IO dispatcher. It posts the cached list
            // instance itself.
            provinceLiveData.postValue(provinceList)
        }
    }
}

// Shows a non-empty message as a centered toast, unless the app process is running in the background.
private fun showToast(msg: String?) {
    if (msg.isNullOrEmpty()) return
    val context = App.context
    var isBackground = false
    try {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // If no entry matches the package, isBackground stays false and the toast is shown. An
        // exception here has the same effect.
        for (info in activityManager.runningAppProcesses) {
            if (info.processName == context.packageName) {
                isBackground = info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                break
            }
        }
    } catch (e: Exception) {
    }
    if (!isBackground) {
        try {
            // Cancelling the shared previous toast makes a new message replace it instead of
            // queueing behind it.
            toast?.cancel()
            toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        } catch (e: Exception) {
        }
    }
}
