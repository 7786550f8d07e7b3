/*
 * Gives an invite screen its province list and request outcomes through three LiveData fields.
 * getCityData parses the bundled regions.json asset on the IO dispatcher, caches the result and
 * posts a copy each time it is called. getVerifyCode and commit each set their own LiveData to
 * true on the main scope.
 */
package com.lorlador.kuaixiushifu.ui.mine.invite

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.model.Province
import com.lorlador.kuaixiushifu.util.FileUtil
import com.lorlador.kuaixiushifu.util.GsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InviteFriendViewModel : BaseViewModel() {
    val provinceLiveData = MutableLiveData<List<Province>>()
    val codeLiveData = MutableLiveData<Boolean>()
    val commitLiveData = MutableLiveData<Boolean>()

    /**
     * Cache used as its own lock. It is filled once per ViewModel, but if parsing returns null it
     * stays empty and the next call tries again.
     */
    private val provinceList = ArrayList<Province>()

    fun getCityData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Concurrent calls wait here, so only one of them reads the asset and the others find
            // the list already filled.
            synchronized(provinceList) {
                if (provinceList.size == 0) {
                    val json = FileUtil.getAssetsJson("regions.json")
                    val type = object : TypeToken<List<Province>>() {}.type
                    val list: List<Province>? = GsonUtil.fromJson(json, type)
                    if (list != null) {
                        provinceList.addAll(list)
                    }
                }
                // postValue is needed because this code runs off the main thread. Posting a fresh
                // ArrayList keeps observers away from the mutable cache.
                provinceLiveData.postValue(ArrayList(provinceList))
            }
        }
    }

    fun getVerifyCode(phone: String) {
        viewModelScope.launch {
            // Setting value directly works because viewModelScope runs on the main dispatcher.
            codeLiveData.value = true
        }
    }

    fun commit(
        name: String,
        phone: String,
        code: String,
        sex: Int,
        province: String,
        address: String,
        idCardFront: String,
        idCardReverse: String
    ) {
        viewModelScope.launch {
            commitLiveData.value = true
        }
    }
}
