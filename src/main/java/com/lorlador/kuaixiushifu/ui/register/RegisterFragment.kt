/*
 * Runs a registration form in which text fields, a sex toggle, a protocol toggle, three picked
 * images and a province-city-district address all feed changeRegisterButton. That method enables
 * the register button only when the required text fields are filled and the protocol is checked.
 * Network calls go through the view model. An image code is fetched on start and on tap, and an
 * SMS code is sent once a phone and an image code are entered, which then starts a 60-step
 * countdown. Address data arrives through provinceLiveData, whose observer opens a three-level
 * picker. register reads fullCode, which only the picker fills, and passes a callback that
 * finishes the activity.
 */
package com.lorlador.kuaixiushifu.ui.register

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.github.gzuliyujiang.wheelpicker.LinkagePicker
import com.gyf.immersionbar.ImmersionBar
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseFragment
import com.lorlador.kuaixiushifu.databinding.FragmentRegisterBinding
import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.model.City
import com.lorlador.kuaixiushifu.model.District
import com.lorlador.kuaixiushifu.model.Province
import com.lorlador.kuaixiushifu.ui.webview.WebViewActivity
import com.lorlador.kuaixiushifu.util.ImageLoader
import com.lorlador.kuaixiushifu.util.PictureHelper
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.countDownCoroutine
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.provicepicker.ProvinceProvider
import kotlinx.coroutines.Job

class RegisterFragment :
    BaseFragment<FragmentRegisterBinding, RegisterViewModel>() {

    /**
     * Kept so that a new send can cancel the running countdown rather than run a second one
     * alongside it.
     */
    private var countDownJob: Job? = null
    private var isCheckedProtocol = false
    /**
     * These names seed the picker's default selection and are replaced by the names chosen in
     * onOk.
     */
    private var provinceValue = "上海市"
    private var cityValue = "市辖区"
    private var districtValue = "闵行区"
    /**
     * Holds the province, city and district codes in that order and is filled only by the picker's
     * onOk. register reads indexes 0 to 2, so the list holds three entries only after an address
     * has been chosen.
     */
    private val fullCode = mutableListOf<Int>()
    private var sex = 1 //1代表男，2代表女
    /**
     * Each URL stays empty until an image is chosen and is passed to register as it stands.
     */
    private var idFrontUrl = ""
    private var idBackUrl = ""
    private var businessLicenceUrl = ""

    /**
     * Loads the first image code as soon as the form is set up.
     */
    override fun initEventAndData(savedInstanceState: Bundle?) {
        getImageCode()
    }

    override fun onViewClick() {
        val b = viewBinding
        b.ivBack.clickNoRepeat {
            activity?.finish()
        }
        b.tvLogin.clickNoRepeat {
            activity?.finish()
        }
        // A tap here only requests the list; the picker itself opens from the provinceLiveData
        // observer.
        b.tvAddress.clickNoRepeat {
            viewModel.getCityData()
        }
        // Each watcher reruns the button check on every text change.
        b.etUsername.bindTextWatch()
        b.etPhone.bindTextWatch()
        b.etImageCode.bindTextWatch()
        b.etSmsCode.bindTextWatch()
        b.etIdNumber.bindTextWatch()
        b.tvSendSmsCode.clickNoRepeat {
            sendSmsCode()
        }
        b.ivImageCode.clickNoRepeat {
            getImageCode()
        }
        // The guard skips redrawing when the already-chosen side is tapped again, and swapping
        // both drawables keeps exactly one side shown as checked.
        b.tvSexBoy.setOnClickListener {
            if (sex != 1) {
                sex = 1
                b.tvSexBoy.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.checked_1, 0, 0, 0)
                b.tvSexGirl.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.check_1_normal, 0, 0, 0)
            }
        }
        b.tvSexGirl.setOnClickListener {
            if (sex != 2) {
                sex = 2
                b.tvSexGirl.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.checked_1, 0, 0, 0)
                b.tvSexBoy.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.check_1_normal, 0, 0, 0)
            }
        }
        // Unlike sex, this flips on every tap, then rechecks the button because the protocol is
        // one of its conditions.
        b.llProtocol.setOnClickListener {
            isCheckedProtocol = !isCheckedProtocol
            if (isCheckedProtocol) {
                b.ivProtocolCheck.setImageResource(R.mipmap.checked_1)
            } else {
                b.ivProtocolCheck.setImageResource(R.drawable.check_1_normal)
            }
            changeRegisterButton()
        }
        b.tvUserProtocol.clickNoRepeat {
            context?.let { WebViewActivity.start(it, HttpUrl.WEB_USER_PROTOCl) }
        }
        b.tvPrivatePolicy.clickNoRepeat {
            context?.let { WebViewActivity.start(it, HttpUrl.WEB_PRIVATE_POLICY) }
        }
        b.relIdImageFront.clickNoRepeat {
            // Inside the callback, it is the picked result and shadows the clicked view; its
            // picUrl is stored and loaded as the preview.
            PictureHelper.chooseSingleImage(it.context) {
                idFrontUrl = it.picUrl
                ImageLoader.load(b.ivIdImageFront, idFrontUrl)
                changeRegisterButton()
            }
        }
        b.relIdImageBack.clickNoRepeat {
            PictureHelper.chooseSingleImage(it.context) {
                idBackUrl = it.picUrl
                ImageLoader.load(b.ivIdImageBack, idBackUrl)
                changeRegisterButton()
            }
        }
        b.relBusinessLicence.clickNoRepeat {
            PictureHelper.chooseSingleImage(it.context) {
                businessLicenceUrl = it.picUrl
                ImageLoader.load(b.ivBusinessLicence, businessLicenceUrl)
                changeRegisterButton()
            }
        }
        // Text is trimmed here to match the trimmed checks in changeRegisterButton, and the three
        // codes are read from fullCode by index.
        b.tvRegister.clickNoRepeat {
            viewModel.register(
                viewBinding.etUsername.text.toString().trim(),
                viewBinding.etPhone.text.toString().trim(),
                sex,
                viewBinding.etSmsCode.text.toString().trim(),
                fullCode[0],
                fullCode[1],
                fullCode[2],
                viewBinding.etIdNumber.text.toString().trim(),
                idFrontUrl,
                idBackUrl,
                businessLicenceUrl
            ) { activity?.finish() }
        }
    }

    /**
     * Only onTextChanged acts; the other two TextWatcher callbacks are required by the interface
     * and are left empty.
     */
    private fun EditText.bindTextWatch() {
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(current: CharSequence?, start: Int, before: Int, count: Int) {
                changeRegisterButton()
            }
        })
    }

    override fun observeLiveData() {
        // Each emission builds and shows a fresh picker, so every address tap that delivers data
        // opens a new dialog.
        viewModel.provinceLiveData.observe(this) { list ->
            val picker = object : LinkagePicker(requireActivity()) {
                override fun onOk() {
                    super.onOk()
                    // Read after super.onOk(), the three wheels hold the chosen Province, City and
                    // District.
                    val province = wheelLayout.firstWheelView.getCurrentItem<Province>()
                    val city = wheelLayout.secondWheelView.getCurrentItem<City>()
                    val district = wheelLayout.thirdWheelView.getCurrentItem<District>()
                    // Clearing first keeps the list at exactly three codes and replaces any
                    // earlier choice.
                    fullCode.clear()
                    fullCode.add(province.code)
                    fullCode.add(city.code)
                    fullCode.add(district.code)
                    provinceValue = province.name
                    cityValue = city.name
                    districtValue = district.name
                    viewBinding.tvAddress.text = "$provinceValue $cityValue $districtValue"
                    changeRegisterButton()
                }
            }
            // Because the defaults are the last chosen names, reopening the picker starts at the
            // previous selection.
            picker.setDefaultValue(provinceValue, cityValue, districtValue)
            picker.setData(ProvinceProvider(list))
            picker.show()
        }
    }

    private fun getImageCode() {
        viewModel.getImageCode {
            // The error image is shown when the code image cannot load.
            ImageLoader.load(viewBinding.ivImageCode, it, R.mipmap.image_code_error)
        }
    }

    private fun sendSmsCode() {
        // Both fields are checked in order and only the first empty one is reported. The countdown
        // starts from the view model's callback, not here.
        val phone = viewBinding.etPhone.text.toString()
        if (phone.isEmpty()) {
            showToast("请输入您的手机号")
            return
        }
        val imageCode = viewBinding.etImageCode.text.toString()
        if (imageCode.isEmpty()) {
            showToast("请输入图片验证码")
            return
        }
        viewModel.sendSmsCode(phone, imageCode) {
            countDown()
        }
    }

    // Shows a centered toast, replacing the previous one; skipped while the app runs in the background
    private fun showToast(message: String) {
        if (message.isEmpty()) {
            return
        }
        val context = App.context
        var isBackground = false
        // Finds this app's own process in the running list and treats any importance other than
        // foreground as background. Any exception leaves isBackground false, so the toast is still
        // shown.
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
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
                // Cancelling the shared toast first keeps rapid messages from queuing behind one
                // another.
                toast?.cancel()
                toast = Toast.makeText(App.context, message, Toast.LENGTH_SHORT)
                toast?.setGravity(Gravity.CENTER, 0, 0)
                toast?.show()
            } catch (e: Exception) {
            }
        }
    }

    private fun countDown() {
        // Cancelling first means a second send restarts the count instead of leaving two timers
        // writing the same label.
        countDownJob?.cancel()
        // Counts 60 in steps of 1 on lifecycleScope. The first lambda shows the remaining seconds,
        // such as 42s. The second disables the button and shows 60s. The third re-enables it with
        // the default label.
        countDownJob = countDownCoroutine(60, 1, lifecycleScope,
            {
                viewBinding.tvSendSmsCode.text = "${it}s"
            },
            {
                viewBinding.tvSendSmsCode.text = "60s"
                changeGetCodeView(false)
            },
            { changeGetCodeView(true) }
        )
    }

    /**
     * Disabling leaves the text untouched because the countdown writes it.
     */
    private fun changeGetCodeView(isEnable: Boolean) {
        if (isEnable) {
            viewBinding.tvSendSmsCode.run {
                isEnabled = true
                text = "获取验证码"
            }
        } else {
            viewBinding.tvSendSmsCode.isEnabled = false
        }
    }

    /**
     * Example: with every field filled but the protocol unchecked, the button stays disabled with
     * button_normal. Checking the protocol switches both the enabled state and the background
     * together.
     */
    private fun changeRegisterButton() {
        if (viewBinding.etUsername.text.toString().trim().isNotEmpty()
            && viewBinding.etPhone.text.toString().trim().isNotEmpty()
            && viewBinding.etImageCode.text.toString().trim().isNotEmpty()
            && viewBinding.etSmsCode.text.toString().trim().isNotEmpty()
            && viewBinding.tvAddress.text.toString().trim().isNotEmpty()
            && viewBinding.etIdNumber.text.toString().trim().isNotEmpty()
            && isCheckedProtocol
        ) {
            viewBinding.tvRegister.run {
                isEnabled = true
                setBackgroundResource(R.drawable.button_enable)
            }
        } else {
            viewBinding.tvRegister.run {
                isEnabled = false
                setBackgroundResource(R.drawable.button_normal)
            }
        }
    }

    override fun initImmersionBar() {
        // Pan mode keeps the focused field above the keyboard without resizing the layout, and
        // dark status-bar icons stay readable on the white bar.
        ImmersionBar.with(this)
            .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown when the view is destroyed, since its callbacks write to
        // viewBinding.
        countDownJob?.cancel()
    }
}
