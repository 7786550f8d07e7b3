/*
 * Collects an invitation form (name, phone, SMS code, province and city, address, sex and two
 * ID-card photos) and passes it to the view model's commit. Click handlers set in onViewClick
 * either change local state or ask the view model for data. observeLiveData reacts to the answers:
 * region data opens a picker, a failed code request resets the countdown button, and a commit
 * result opens the success screen. The province and city names, sex, photo paths and the countdown
 * timer are the state these handlers share. Toasts are skipped while the app process is not in the
 * foreground.
 */
package com.lorlador.kuaixiushifu.ui.mine.invite

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.widget.Toast
import com.github.gzuliyujiang.wheelpicker.LinkagePicker
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.databinding.ActInviteFriendBinding
import com.lorlador.kuaixiushifu.model.City
import com.lorlador.kuaixiushifu.model.Province
import com.lorlador.kuaixiushifu.util.ImageLoader
import com.lorlador.kuaixiushifu.util.PictureHelper
import com.lorlador.kuaixiushifu.util.TimeUtil
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.util.ext.string
import com.lorlador.kuaixiushifu.widget.provicepicker.ProvinceProvider

/**
 * 邀请好友
 */
class InviteFriendActivity : BaseActivity<ActInviteFriendBinding, InviteFriendViewModel>(){
    // 省
    var provinceValue = "上海市"

    // 市
     var cityValue = "市辖区"

    // 时间间隔
    companion object {
        /**
         * One tick per 1000 ms; with TIME_SPAN 60 the countdown lasts 60 × 1000 = 60000 ms.
         */
        private const val TIME_INTERVAL: Long = 1000
        private const val TIME_SPAN = 60
    }
    /**
     * Kept so that resetCodeView and onDestroy can cancel a running countdown; each getCode call
     * replaces it.
     */
    private var countDownTimer: CountDownTimer? = null

    // 身份证正面
    private var idCardFrontFilePath: String? = null
    // 身份证反面
    private var idCardReverseFilePath: String? = null
    // 性别
    private var sex = 0


    /**
     * Left empty; handlers are set in onViewClick and observers in observeLiveData.
     */
    override fun initEventAndData(savedInstanceState: Bundle?) {
    }


    override fun onViewClick() {
        viewBinding.tvCode.clickNoRepeat {
            getCode()
        }

        // 省市区选择
        viewBinding.tvArea.clickNoRepeat {
            // The picker is not opened here; it appears once provinceLiveData emits the region
            // list.
            viewModel.getCityData()
        }

        // 选择性别
        viewBinding.ivMan.setOnClickListener {
            // sex 0 means man and 1 means woman; the guard skips redrawing when that option is
            // already selected.
            if (sex != 0) {
                sex = 0
                viewBinding.ivMan.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.radio_checked, 0, 0, 0);
                viewBinding.ivWoman.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.radio_normal, 0, 0, 0);

            }
        }

        viewBinding.ivWoman.setOnClickListener {
            if (sex != 1) {
                sex = 1
                viewBinding.ivWoman.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.radio_checked, 0, 0, 0);
                viewBinding.ivMan.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.radio_normal, 0, 0, 0);
            }
        }

        // 选择照片
        viewBinding.ivIdFront.clickNoRepeat {
            // 0 selects the front photo slot and 1 the reverse slot, matching the branch in
            // choosePhoto.
            choosePhoto(0)
        }
        viewBinding.ivIdReverse.clickNoRepeat {
            choosePhoto(1)
        }

        viewBinding.tvCommit.clickNoRepeat {
            commit()
        }

    }



    override fun observeLiveData() {
        // 地区列表
        viewModel.provinceLiveData.observe(this) { listData ->
            val picker = object : LinkagePicker(this) {
                override fun onOk(){
                    super.onOk()
                    // The casts expect ProvinceProvider to fill the first wheel with Province
                    // items and the second with City items.
                    val province = this.wheelLayout.firstWheelView.currentItem as Province
                    val city = this.wheelLayout.secondWheelView.currentItem as City
                    // The names are stored so that the next picker opens on this choice.
                    provinceValue = province.name
                    cityValue = city.name

                    // commit later reads this label as the area, so the value sent is
                    // city.fullName.
                    viewBinding.tvArea.text = city.fullName
                }
            }

            // Starts on the stored names, which are 上海市 and 市辖区 until the user picks another city.
            picker.setDefaultValue(provinceValue, cityValue, "Ø")
            picker.setData(
                ProvinceProvider(
                    listData,
                     false
                )
            )
            // Each emission builds and shows a new picker.
            picker.show()
        }

        // 获取验证码
        viewModel.codeLiveData.observe(this) { isSuccess ->
            if (!isSuccess) {
                // Only a failure resets the button; after a success the countdown runs on until
                // onFinish.
                resetCodeView()
            }
        }

        // The emitted value is not read; finish removes the form, so Back does not return to it.
        viewModel.commitLiveData.observe(this){
            startActivity(
                Intent(
                    context,
                    InviteFriendSuccessActivity::class.java
                )
            )
            finish()
        }
    }

    /**
     * 获取验证码
     */
    private fun getCode() {
        val tel = viewBinding.etPhone.text.toString().trim()
        if (tel.isEmpty()) {
            showToast(R.string.please_input_phone)
            return
        }
        // The button is disabled for the whole countdown, so no second request can start before it
        // is reset.
        viewBinding.tvCode.isEnabled = false
        countDownTimer =
            object : CountDownTimer((TIME_SPAN * TIME_INTERVAL).toLong(), TIME_INTERVAL) {
                override fun onTick(millisUntilFinished: Long) {
                    // Each tick formats the remaining milliseconds with TimeUtil.formatCountDownS
                    // and puts the result into s_retry_format.
                    viewBinding.tvCode.text =
                        String.format(
                            R.string.s_retry_format.string(),
                            TimeUtil.formatCountDownS(
                                millisUntilFinished
                            )
                        )
                }

                override fun onFinish() {
                    resetCodeView()
                }
            }
        // The timer starts before the request, so the button is locked at once; a failed request
        // unlocks it through codeLiveData.
        countDownTimer?.start()
        viewModel.getVerifyCode(tel)
    }

    /**
     * 验证码重置
     */
    private fun resetCodeView() {
        // Cancelling first keeps a pending tick from overwriting the restored label.
        countDownTimer?.cancel()
        viewBinding.tvCode.setText(R.string.get_verify_code)
        viewBinding
            .tvCode
            .setEnabled(true)
    }

    override fun onDestroy() {
        // Stops ticks from writing to the views of a destroyed activity.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * 提交
     */
    private fun commit(){
        // 姓名
        val name = viewBinding.etName.text.toString().trim()
        // The checks run in form order; the first one that fails shows its toast and stops the
        // commit.
        if (name.isEmpty()) {
            showToast("请填写姓名")
            return
        }
        val tel =  viewBinding.etPhone.text.toString().trim()
        if (tel.isEmpty()) {
            showToast("请填写手机号")
            return
        }
        // matches needs the whole string to fit: 13812345678 passes, but 12812345678 fails because
        // its second digit is 2.
        if (tel.isEmpty() || !Regex("[1][3456789]\\d{9}").matches(tel)) {
            showToast(R.string.input_phone_error)
            return
        }
        val code = viewBinding.etPhoneCode.text.toString().trim()
        if (code.isEmpty()) {
            showToast("请填写手机验证码")
            return
        }
        val area = viewBinding.tvArea.text.toString().trim()
        if (area.isEmpty()) {
            showToast("请选择省市")
            return
        }
        val address =  viewBinding.etAddress.text.toString().trim()
        if (address.isEmpty()) {
            showToast("请填写居住地址")
            return
        }
        // Both photo paths must be set; these two checks return without a toast.
        val idCardFront = idCardFrontFilePath
        if (idCardFront.isNullOrEmpty()) {
            return
        }
        val idCardReverse = idCardReverseFilePath
        if (idCardReverse.isNullOrEmpty()) {
            return
        }
        viewModel.commit(name,tel,code,sex,area,address, idCardFront, idCardReverse)
    }

    private fun choosePhoto(type: Int) {
        // 选一张上传，0 正面 1 反面
        PictureHelper.chooseSingleImage(context) {
            if (type == 0) {
                idCardFrontFilePath = it.picUrl
                ImageLoader.load(viewBinding.ivIdFront, it.picUrl)
            } else {
                idCardReverseFilePath = it.picUrl
                ImageLoader.load(viewBinding.ivIdReverse, it.picUrl)
            }
        }
    }

    /**
     * 本应用进程已在运行且不在前台时返回 true
     */
    private fun isAppBackground(): Boolean {
        val context = App.context
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Looks for the process named after the package; any importance other than
            // IMPORTANCE_FOREGROUND counts as background.
            for (info in activityManager.runningAppProcesses) {
                if (info.processName == context.packageName) {
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                }
            }
        } catch (e: Exception) {
        }
        // Reached when the process is not listed or the lookup throws, so toasts are still shown.
        return false
    }

    /**
     * 居中提示，应用在后台时不弹出
     */
    private fun showToast(resId: Int) {
        if (isAppBackground()) {
            return
        }
        try {
            // Cancels the previous toast so quick messages replace each other instead of queuing.
            toast?.cancel()
            toast = Toast.makeText(App.context, resId, Toast.LENGTH_SHORT)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        } catch (e: Exception) {
        }
    }

    private fun showToast(message: String) {
        // An empty message shows nothing, just as when the app is in the background.
        if (message.isEmpty() || isAppBackground()) {
            return
        }
        try {
            toast?.cancel()
            toast = Toast.makeText(App.context, message, Toast.LENGTH_SHORT)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        } catch (e: Exception) {
        }
    }
}
