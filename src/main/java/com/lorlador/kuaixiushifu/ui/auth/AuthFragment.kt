/*
 * Drives the identity verification screen. On start it fetches the saved record through the view
 * model. The record's status locks or unlocks editing and chooses between the submit bar, the
 * review panel and the verified badge, and on first load the record also fills the form. The
 * fragment's own fields hold the region names and codes, the sex and the three uploaded image
 * URLs; pickers and image choosers update them, and commit() checks them with the text fields
 * before sending one parameter map. A refresh rereads only the status, so input not yet sent stays
 * on screen, and leaving the view posts an AuthEvent on the default EventBus.
 */
package com.lorlador.kuaixiushifu.ui.auth

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.github.gzuliyujiang.wheelpicker.LinkagePicker
import com.github.gzuliyujiang.wheelpicker.SexPicker
import com.github.gzuliyujiang.wheelpicker.entity.SexEntity
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseFragment
import com.lorlador.kuaixiushifu.databinding.FragmentAuthBinding
import com.lorlador.kuaixiushifu.model.AuthEvent
import com.lorlador.kuaixiushifu.model.AuthModel
import com.lorlador.kuaixiushifu.model.AuthStatus
import com.lorlador.kuaixiushifu.model.City
import com.lorlador.kuaixiushifu.model.District
import com.lorlador.kuaixiushifu.model.Province
import com.lorlador.kuaixiushifu.util.ImageLoader
import com.lorlador.kuaixiushifu.util.PictureHelper
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.util.ext.color
import com.lorlador.kuaixiushifu.widget.provicepicker.ProvinceProvider
import org.greenrobot.eventbus.EventBus

class AuthFragment : BaseFragment<FragmentAuthBinding, AuthViewModel>() {

    /**
     * Set from each fetched record; while true, the click handlers in onViewClick ignore taps on
     * the region, sex and photo controls.
     */
    private var isAuthPass = false
    /**
     * Names used to preselect the region picker; replaced when a picker choice is confirmed or
     * when setCityView finds the saved codes.
     */
    private var provinceValue = "上海市"
    private var cityValue = "市辖区"
    private var districtValue = "闵行区"
    /**
     * Province, city and district codes in that order, read by index in commit(); in this file
     * tvCity only gets text at the points where all three codes have just been added.
     */
    private val fullCode = mutableListOf<Int>() // 省 市 区code

    /**
     * Holds 1 or 2, mapped to the two sex labels by the sex picker and by setViewData.
     */
    private var sex = 1
    /**
     * Empty until a saved URL or a picked image supplies one; commit() refuses to send while any
     * of the three image URLs is empty.
     */
    private var idFrontUrl = ""
    private var idBackUrl = ""
    private var businessLicenceUrl = ""

    override fun observeLiveData() {}

    override fun initEventAndData(savedInstanceState: Bundle?) {
        getAuthData()
    }

    /**
     * With isRefresh false, a null record closes the host activity and a real record fills the
     * form; with true, a null is ignored and only the status views change, so edits made since
     * loading are kept.
     */
    private fun getAuthData(isRefresh: Boolean = false) {
        viewModel.getAuthData {
            if (it == null) {
                if (!isRefresh) activity?.finish()
                return@getAuthData
            }

            isAuthPass = AuthStatus.isAuthPass(it.isRealName)

            setAuthStatus(it.isRealName, it.remark)

            if (!isRefresh) {
                setViewData(it)
            }
        }
    }

    private fun isCanEdit() = !isAuthPass

    /**
     * Each editable control checks isCanEdit at tap time rather than at setup, so it follows the
     * most recently fetched status.
     */
    override fun onViewClick() {
        viewBinding.relSelectCity.clickNoRepeat {
            if (isCanEdit()) {
                // The region list arrives asynchronously from the view model, and the picker opens
                // only inside its callback.
                viewModel.getCityData {
                    showChooseCityDialog(it)
                }
            }
        }

        viewBinding.llSex.clickNoRepeat {
            if (isCanEdit()) {
                object : SexPicker(requireActivity()) {
                    override fun onOk() {
                        // The picker entity id is converted to an Int; 1 shows the first label and
                        // any other value the second.
                        sex = (wheelView.currentItem as SexEntity).id.toInt()
                        viewBinding.tvSex.text = if (sex == 1) "男" else "女"
                    }
                }.apply {
                    // Picker positions start at zero, so sex 1 preselects the first entry and 2
                    // the second.
                    this.setDefaultPosition(sex - 1)
                    this.okView.setTextColor(color(R.color.theme))
                    show()
                }
            }
        }

        viewBinding.ivIdFront.clickNoRepeat {
            if (isCanEdit()) {
                // The callback stores the picked image's URL and loads that same URL into the
                // view, keeping field and preview in step.
                PictureHelper.chooseSingleImage(it.context) {
                    idFrontUrl = it.picUrl
                    ImageLoader.load(viewBinding.ivIdFront, idFrontUrl)
                }
            }
        }
        viewBinding.ivIdBack.clickNoRepeat {
            if (isCanEdit()) {
                PictureHelper.chooseSingleImage(it.context) {
                    idBackUrl = it.picUrl
                    ImageLoader.load(viewBinding.ivIdBack, idBackUrl)
                }
            }
        }
        viewBinding.ivBusinessLicence.clickNoRepeat {
            if (isCanEdit()) {
                PictureHelper.chooseSingleImage(it.context) {
                    businessLicenceUrl = it.picUrl
                    ImageLoader.load(viewBinding.ivBusinessLicence, businessLicenceUrl)
                }
            }
        }
        viewBinding.tvCommit.clickNoRepeat { commit() }

        // Rereads the status only; see getAuthData.
        viewBinding.tvRefreshAuthReview.clickNoRepeat { getAuthData(true) }
    }

    private fun showChooseCityDialog(provinceList: List<Province>) {
        object : LinkagePicker(requireActivity()) {
            override fun onOk() {
                // super.onOk() runs before the chosen items are read from the three wheels.
                super.onOk()
                val province = wheelLayout.firstWheelView.currentItem as Province
                val city = wheelLayout.secondWheelView.currentItem as City
                val district = wheelLayout.thirdWheelView.currentItem as District

                // Cleared and refilled so the list holds exactly the three newly chosen codes, in
                // province, city, district order.
                fullCode.clear()
                fullCode.add(province.code)
                fullCode.add(city.code)
                fullCode.add(district.code)
                provinceValue = province.name
                cityValue = city.name
                districtValue = district.name

                viewBinding.tvCity.text = district.fullName
            }
        }.apply {
            // Default names are set before the data provider, so the picker opens on the last
            // confirmed or loaded region.
            this.setDefaultValue(provinceValue, cityValue, districtValue)
            this.setData(ProvinceProvider(provinceList))
            this.okView.setTextColor(color(R.color.theme))
            show()
        }
    }

    /**
     * 设置页面数据
     */
    private fun setViewData(model: AuthModel) {
        // These are numeric codes; setCityView resolves them to names through the region list.
        val province = model.province
        val city = model.city
        val area = model.area
        setCityView(province, city, area)

        viewBinding.apply {
            etName.setText(model.realName ?: "")
            // Any value other than 1 or 2 leaves the sex label empty, which commit() then rejects.
            sex = model.sex
            tvSex.text = when (sex) {
                1 -> "男"
                2 -> "女"
                else -> ""
            }
            etIdNumber.setText(model.idCardNo ?: "")

            idFrontUrl = model.idCardFront ?: ""
            idBackUrl = model.idCardBackend ?: ""
            businessLicenceUrl = model.yyzz ?: ""

            // For a passed record the ID images are shown blurred. An empty URL stays empty so the
            // placeholder shows, and a URL already carrying an image-processing query is used as
            // is. Otherwise the blur query is appended with & if the URL already has a query
            // string and with ? if it has none, so a.jpg gets ?x-oss-process=… and a.jpg?v=2 gets
            // &x-oss-process=…. The stored fields keep the unblurred URLs.
            if (AuthStatus.isAuthPass(model.isRealName)) {
                // 加载图片 身份证图片模糊化处理
                ImageLoader.load(
                    viewBinding.ivIdFront,
                    if (idFrontUrl.isEmpty()) {
                        ""
                    } else {
                        if (idFrontUrl.contains("x-oss-process=image")) {
                            idFrontUrl
                        } else {
                            "$idFrontUrl${
                                if (idFrontUrl.contains(
                                        "?"
                                    )
                                ) "&"
                                else "?"
                            }x-oss-process=image/blur,r_30,s_30"
                        }
                    },
                    R.mipmap.auth_id_front
                )
                // Same blur rule as above, applied to the back of the ID card.
                ImageLoader.load(
                    viewBinding.ivIdBack,
                    if (idBackUrl.isEmpty()) {
                        ""
                    } else {
                        if (idBackUrl.contains("x-oss-process=image")) {
                            idBackUrl
                        } else {
                            "$idBackUrl${
                                if (idBackUrl.contains(
                                        "?"
                                    )
                                ) "&"
                                else "?"
                            }x-oss-process=image/blur,r_30,s_30"
                        }
                    },
                    R.mipmap.auth_id_back
                )
            } else {
                // Records that have not passed load both ID images exactly as stored.
                ImageLoader.load(viewBinding.ivIdFront, idFrontUrl, R.mipmap.auth_id_front)
                ImageLoader.load(viewBinding.ivIdBack, idBackUrl, R.mipmap.auth_id_back)
            }
            // The business licence is never blurred, whatever the status.
            ImageLoader.load(viewBinding.ivBusinessLicence, businessLicenceUrl, R.mipmap.auth_business_licence)
        }
    }

    /**
     * Status 0 and 4 unlock the text fields and show the submit bar, and 4 also shows the step
     * image and the failure reason. Status 1 hides the submit bar and shows the review panel.
     * Every other value locks the text fields, hides both and marks the toolbar as verified. Views
     * set in one branch are not reset in the others, so a failure reason shown earlier stays
     * visible if a later refresh returns 1.
     */
    private fun setAuthStatus(status: Int, failedReason: String? = null) {
        when (status) {
            4, 0 -> { // 认证失败|去认证
                viewBinding.etName.isEnabled = true
                viewBinding.etIdNumber.isEnabled = true
                viewBinding.relCommit.visibility = View.VISIBLE
                viewBinding.clAuthReview.visibility = View.GONE

                if (status == 4) {
                    viewBinding.ivStep.visibility = View.VISIBLE
                    viewBinding.ivStep.setImageResource(R.mipmap.auth_step_2)

                    viewBinding.tvAuthFailedReason.visibility = View.VISIBLE
                    viewBinding.tvAuthFailedReason.text = failedReason ?: ""
                }
            }
            1 -> { // 认证审核中
                viewBinding.relCommit.visibility = View.GONE
                viewBinding.clAuthReview.visibility = View.VISIBLE
            }
            else -> { // 认证成功
                viewBinding.ivStep.visibility = View.GONE

                viewBinding.etName.isEnabled = false
                viewBinding.etIdNumber.isEnabled = false

                viewBinding.relCommit.visibility = View.GONE
                viewBinding.clAuthReview.visibility = View.GONE

                viewBinding.toolbar.setRightDrawable(R.mipmap.title_auth_pass_tip)
                viewBinding.toolbar.setRightText("已认证")
            }
        }
    }

    /**
     * 设置选择的城市
     */
    private fun setCityView(provinceCode: Int, cityCode: Int, areaCode: Int) {
        // Clearing first leaves fullCode empty until the region list arrives; codes are added back
        // only when all three levels match.
        fullCode.clear()
        viewModel.getCityData { list ->
            var fullName = ""
            // Walks the provinces, then that province's children for the city, then the city's
            // children for the district. A miss at any level leaves fullName empty, though the
            // names of the levels matched above it are already stored.
            list.find { it.code == provinceCode }?.let { province ->
                provinceValue = province.name
                province.children.find { it.code == cityCode }?.let { city ->
                    cityValue = city.name
                    city.children.find { it.code == areaCode }?.let { area ->
                        districtValue = area.name
                        fullName = area.fullName
                    }
                }
            }

            if (fullName.isNotEmpty()) {
                fullCode.add(provinceCode)
                fullCode.add(cityCode)
                fullCode.add(areaCode)
                viewBinding.tvCity.text = fullName
            }
        }
    }

    /**
     * Shows a centered toast, unless the app process is known to be in the background
     */
    private fun showToast(message: String) {
        // Empty messages produce no toast.
        if (message.isEmpty()) return
        val context = App.context
        var isBackground = true
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // The toast is shown if this process is missing from the running list or has
            // foreground importance; an exception during the lookup is also treated as foreground.
            val processInfo = activityManager.runningAppProcesses.find { it.processName == context.packageName }
            if (processInfo == null ||
                processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            ) {
                isBackground = false
            }
        } catch (e: Exception) {
            isBackground = false
        }
        if (!isBackground) {
            try {
                // Cancelling the previous shared toast first replaces any toast still on screen
                // instead of adding another.
                toast?.cancel()
                toast = Toast.makeText(App.context, message, Toast.LENGTH_SHORT)
                toast?.setGravity(Gravity.CENTER, 0, 0)
                toast?.show()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Checks run in form order and stop at the first missing item, showing one toast for it; the
     * map is built only after every check passes.
     */
    private fun commit() {
        if (viewBinding.tvCity.text.toString().trim().isEmpty()) {
            showToast("请选择所在城市")
            return
        }
        val name = viewBinding.etName.text.toString().trim()
        if (name.isEmpty()) {
            showToast("请输入姓名")
            return
        }
        if (viewBinding.tvSex.text.toString().trim().isEmpty()) {
            showToast("请选择性别")
            return
        }
        val idNumber = viewBinding.etIdNumber.text.toString().trim()
        if (idNumber.isEmpty()) {
            showToast("请输入身份证号码")
            return
        }
        if (idFrontUrl.isEmpty()) {
            showToast("请上传身份证正面照片")
            return
        }
        if (idBackUrl.isEmpty()) {
            showToast("请上传身份证背面照片")
            return
        }
        if (businessLicenceUrl.isEmpty()) {
            showToast("请上传营业执照照片")
            return
        }

        // Keys match the AuthModel property names that setViewData reads, with numeric codes for
        // the region and the other values taken from the form and the image fields.
        val params = hashMapOf<String, Any>()
        params["sex"] = sex
        params["realName"] = name
        params["idCardFront"] = idFrontUrl
        params["idCardBackend"] = idBackUrl
        params["yyzz"] = businessLicenceUrl
        // Relies on fullCode holding three codes; see the comment on that field.
        params["province"] = fullCode[0]
        params["city"] = fullCode[1]
        params["area"] = fullCode[2]
        params["idCardNo"] = idNumber

        // On success the screen switches to the under-review layout without fetching again;
        // isAuthPass is not changed here.
        viewModel.auth(params) {
            // 审核中
            setAuthStatus(1)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Posted every time the view is destroyed, whether or not anything was submitted.
        EventBus.getDefault().post(AuthEvent())
    }
}
