/*
 * Backs a registration screen by loading province data from a bundled JSON asset, building an
 * image-captcha URL and posting SMS-code and registration requests through the shared request
 * helper. getCityData fills a cache once and publishes a copy through provinceLiveData.
 * getImageCode creates the sign that both request bodies send, so it should run before sendSmsCode
 * or register. Success and error messages go through showToast, which skips them when the app
 * process is not in the foreground.
 */
package com.lorlador.kuaixiushifu.ui.register

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.http.request
import com.lorlador.kuaixiushifu.model.Province
import com.lorlador.kuaixiushifu.util.FileUtil
import com.lorlador.kuaixiushifu.util.GsonUtil
import com.lorlador.kuaixiushifu.util.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.random.Random

class RegisterViewModel : BaseViewModel() {

    /** 省份列表 */
    private val provinceList = ArrayList<Province>()

    val provinceLiveData = MutableLiveData<List<Province>>()

    /** 验证码标识 */
    private var imageSign = ""

    /** 解析城市列表json文件 */
    fun getCityData() {
        viewModelScope.launch(Dispatchers.IO) {
            synchronized(provinceList) {
                // Parses only while the cache is empty, so repeat calls reuse it; if parsing
                // yields null, the list stays empty and the next call tries again.
                if (provinceList.size == 0) {
                    val data = FileUtil.getAssetsJson("regions.json")
                    GsonUtil.fromJson<List<Province>>(
                        data,
                        object : TypeToken<List<Province>>() {}.type
                    )?.let {
                        provinceList.addAll(it)
                    }
                }
            }

            // Posts a copy taken under the lock, so observers never hold the list while another
            // call is adding to it; postValue is used because this runs off the main thread.
            provinceLiveData.postValue(synchronized(provinceList) { provinceList.toList() })
        }
    }

    /**
     * 获取验证码标识
     * @param callback 拼接后的图片验证码
     */
    fun getImageCode(callback: (String) -> Unit) {
        // Millisecond time followed by a random number from 0 to 9998, with no padding: a time of
        // 1234 and a random value of 56 give "123456".
        imageSign = "${System.currentTimeMillis()}${Random.nextInt(9999)}"

        // The callback runs synchronously with a URL carrying the same sign that the later request
        // bodies send.
        callback("${HttpUrl.host}api/g/Account/ValidateImgCode?sign=$imageSign&v=1100&p=Android")
    }

    /**
     * 发送短信验证码
     * @param phone 手机号码
     * @param imageCode 图形验证码
     * @param callback 发送成功后回调
     */
    fun sendSmsCode(phone: String, imageCode: String, callback: (String)->Unit) {

        // The first lambda builds the body and calls the API, the second runs on success and the
        // third receives the error.
        request({
            val body = mutableMapOf<String, Any>()
            body["v"] = "1100"
            body["p"] = "Android"
            body["sign"] = imageSign
            body["phone"] = phone
            body["code"] = imageCode
            body["SentType"] = 1
            api.sendSmsCode(
                getRequestBody(body)
            )
        }, {
            showToast("验证码发送成功")

            callback("")
        }, {
            showToast(it.msg)
        })

    }

    /**
     * 注册
     * @param name 名字
     * @param phone 手机号码
     * @param sex 性别
     * @param smsCode 短信验证码
     * @param province 省id
     * @param city 市id
     * @param area 区id
     * @param idNumber 身份证号码
     * @param idFront 身份证正面
     * @param idBack 身份证反面
     * @param businessLicenceUrl 营业执照
     * @param callback 注册成功后回调
     */
    fun register(
        name: String,
        phone: String,
        sex: Int,
        smsCode: String,
        province: Int,
        city: Int,
        area: Int,
        idNumber: String,
        idFront: String,
        idBack: String,
        businessLicenceUrl: String,
        callback: (String) -> Unit
    ) {
        request({
            val body = mutableMapOf<String, Any>()
            body["v"] = "1100"
            body["p"] = "Android"
            body["sign"] = imageSign
            body["name"] = name
            body["sex"] = sex
            body["phone"] = phone
            body["smsCode"] = smsCode
            body["province"] = province
            body["city"] = city
            body["area"] = area
            body["idCardNo"] = idNumber
            body["idCard"] = idFront
            body["idCardBack"] = idBack
            body["yyzz"] = businessLicenceUrl
            body["brand"] = ""
            api.register(
                getRequestBody(body)
            )
        }, {
            // Shows the server's message from the response, then tells the caller registration
            // succeeded.
            showToast(it.message)

            callback("")
        }, {
            showToast(it.msg)
        })
    }

    /** 应用不在后台时（或无法判断时）弹出居中提示 */
    private fun showToast(msg: String?) {
        if (msg.isNullOrEmpty()) return
        val context = App.context
        // Defaults to foreground, so a failed lookup still shows the toast.
        var isBackground = false
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (info in activityManager.runningAppProcesses) {
                if (info.processName == context.packageName) {
                    // Any importance other than FOREGROUND, such as a visible but unfocused
                    // process, counts as background.
                    isBackground = info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    break
                }
            }
        } catch (e: Exception) {
        }
        if (!isBackground) {
            try {
                // Cancels the previous toast in the shared variable, so quick messages replace
                // each other instead of queueing.
                toast?.cancel()
                toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
                toast?.setGravity(Gravity.CENTER, 0, 0)
                toast?.show()
            } catch (e: Exception) {
            }
        }
    }
}
