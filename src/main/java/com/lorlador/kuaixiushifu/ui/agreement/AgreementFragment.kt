/*
 * Shows an agreement PDF in a PDFView. If the UserAgreementModel it receives has no path, it
 * downloads an unsigned template for the current repairman and shows the sign bar. Otherwise it
 * loads the given path and hides the bar. Downloads go through Glide's downloadOnly, then the
 * cached file is copied to one fixed temp file in the "pdf" directory, and its path is handed back
 * on the main thread. After signing, a SignatureEvent hides the bar and shows the PDF at the event
 * URL, which overwrites the same temp file.
 */
package com.lorlador.kuaixiushifu.ui.agreement

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseFragment
import com.lorlador.kuaixiushifu.cache.UserCache
import com.lorlador.kuaixiushifu.databinding.FragmentAgreementBinding
import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.model.SignatureEvent
import com.lorlador.kuaixiushifu.model.UserAgreementModel
import com.lorlador.kuaixiushifu.util.FileUtil
import com.lorlador.kuaixiushifu.util.StorageUtil
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AgreementFragment : BaseFragment<FragmentAgreementBinding, AgreementViewModel>() {
    private var agreementModel: UserAgreementModel? = null
    private val desDir by lazy {
        StorageUtil.getDirPath("pdf")
    }
    /**
     * There is only one fixed name, so each download replaces the previous copy.
     */
    internal val desTmpName = "temp_shifu.pdf"
    override fun initEventAndData(savedInstanceState: Bundle?) {
        agreementModel = getParam(0) as UserAgreementModel?
        if (agreementModel == null)
            activity?.finish()
        else {
            // isNullOrEmpty treats a null path and an empty path the same way, and both lead to
            // the template URL.
            val url = if (agreementModel?.path.isNullOrEmpty()) {
                viewBinding.llSignBottom.visibility = View.VISIBLE
                "${HttpUrl.host}kxApi/v1/Vip/GetAgreementTemp?accountId=${UserCache.user.repairmanId}"
            } else {
                viewBinding.llSignBottom.visibility = View.GONE
                agreementModel?.path ?: ""
            }
            showPdf(url)
        }
    }

    private fun showPdf(url: String) {
        download(url){
            // The callback passes null when the download fails and an empty string when the copy
            // fails, so in either case the PDF view is left unloaded.
            if (!it.isNullOrEmpty()) viewBinding.pdfView.fromFile(File(it))
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .pageFitPolicy(FitPolicy.WIDTH)
                .spacing(0)
                .load()
        }
    }

    override fun onViewClick() {
        viewBinding.tvSign.clickNoRepeat {
            startActivity(
                Intent(
                    context,
                    SignatureActivity::class.java
                )
            )
        }
    }

    private fun download(url: String, callback: ((String?) -> Unit)) {
        // Using the application instance ties the request to the app's lifecycle rather than the
        // fragment's, so the request can still complete after the fragment is gone.
        Glide.with(App.instance).downloadOnly()
            .load(url)
            .listener(object : RequestListener<File> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>,
                    isFirstResource: Boolean
                ): Boolean {
                    // The callback touches views, so it is posted to the main thread.
                    GlobalScope.launch(Dispatchers.Main) {
                        callback(null)
                    }
                    // Returning false lets Glide continue its normal target handling.
                    return false
                }

                override fun onResourceReady(
                    resource: File?,
                    model: Any?,
                    target: Target<File>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    var isOk = false
                    resource?.apply {
                        // The target path joins desDir and the name with no separator added, so
                        // this works only if desDir already ends with one.
                        isOk = FileUtil.copyAndReplaceFile(absolutePath, "$desDir$desTmpName")
                    }
                    GlobalScope.launch(Dispatchers.Main) {
                        // If the copy failed, this passes an empty string rather than null, which
                        // showPdf also ignores.
                        callback(if (isOk) "$desDir$desTmpName" else "")
                    }
                    return false
                }

            })
            .submit()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SignatureEvent) {
        viewBinding.llSignBottom.visibility = View.GONE
        // The signed PDF is downloaded and copied over the same temp file that the template used.
        showPdf(event.url)
    }

    override fun observeLiveData() {}

    override fun registerEventBus(): Boolean {
        return true
    }
}
