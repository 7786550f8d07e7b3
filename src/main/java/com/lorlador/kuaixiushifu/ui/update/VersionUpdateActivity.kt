/*
 * Shows an update prompt for a VersionModel passed by intent, downloads the APK on a background
 * thread into a storage directory, and hands the file to the system installer. The OK button
 * drives the flow: its click starts a DownloadApkThread, which posts progress, finish or failure
 * messages to a main-looper Handler that rewrites the button's text and tag and re-arms its
 * listener. The button tag is shared state: "done" makes the next click install instead of
 * download. release() stops the thread's loop and drops queued messages before leaving, and flag 2
 * hides cancel and blocks back.
 */
package com.lorlador.kuaixiushifu.ui.update

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider

import com.gyf.immersionbar.ImmersionBar
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.base.NoViewModel
import com.lorlador.kuaixiushifu.databinding.ActVersionUpdateBinding
import com.lorlador.kuaixiushifu.model.VersionModel
import com.lorlador.kuaixiushifu.util.StorageUtil
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.toast

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * describe: 更新弹窗
 *
 */
class VersionUpdateActivity : BaseActivity<ActVersionUpdateBinding, NoViewModel>() {

    /**
     * Message.what codes sent from DownloadApkThread to mHandler.
     */
    companion object {
        private const val DOWNLOAD = 1//正在下载
        private const val DOWNLOAD_FINISH = 2//下载完成
        private const val DOWNLOAD_FAILED = 3//下载失败
        private const val DOWNLOAD_NO_FILE = 4//文件不存在

        /**
         * Starts from the application context, so it can be called without an Activity; the model
         * travels under key "data" and is read back with getSerializableExtra.
         */
        fun start(model: VersionModel) {
            val intent = Intent(App.context, VersionUpdateActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK//增加此标志，否则报错：android.util.AndroidRuntimeException: Calling startActivity() from outside of an Activity context
            intent.putExtra("data", model)
            App.context.startActivity(intent)
        }

    }

    /**
     * Null until initEventAndData reads the extra; later code uses !! because a missing model
     * finishes the activity first.
     */
    private var versionModel: VersionModel? = null

    /**
     * Only the latest thread is referenced; a new download first flags the old one to cancel.
     */
    private var downloadThread: DownloadApkThread? = null

    //apk保存位置
    private val mSavePath by lazy { StorageUtil.getDirPath("apk/") }

    /**
     * Runs on the main thread so it can touch views. Each message first clears the tag to "", so
     * only DOWNLOAD_FINISH leaves "done".
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            viewBinding.tvOk.tag = ""
            when (msg.what) {
                DOWNLOAD -> {
                    //动态下载
                    viewBinding.tvOk.setOnClickListener(null)
                    // Example: msg.obj 37 shows "37%"; the listener is removed so taps during
                    // download do nothing.
                    viewBinding.tvOk.text = String.format("%s%%", msg.obj)
                }

                // installApk runs at once; if the file is missing it posts DOWNLOAD_NO_FILE, which
                // is handled after this branch and replaces "点击安装" and "done" with "重新下载" and a
                // null tag.
                DOWNLOAD_FINISH -> {
                    //下载完成
                    installApk()
                    viewBinding.tvOk.tag = "done"
                    viewBinding.tvOk.text = "点击安装"
                    setOKClick()
                }

                DOWNLOAD_FAILED -> {
                    //下载失败
                    viewBinding.tvOk.text = "下载失败"
                    setOKClick()
                }

                // The toast is shown only when the app seems to be in the foreground, judged by
                // the running process whose name equals the package name.
                DOWNLOAD_NO_FILE -> {
                    val text = "文件已被删除"
                    if (text.isNotEmpty()) {
                        // only a matching process that is not in the foreground suppresses the toast
                        var front = true

                        try {
                            val context = App.context

                            val am =
                                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                            if (am != null) {
                                var appProcess: ActivityManager.RunningAppProcessInfo? = null
                                val appProcessList = am.runningAppProcesses
                                val pkgName = context.packageName

                                for (appProcessInfo in appProcessList) {
                                    if (pkgName == appProcessInfo.processName) {
                                        appProcess = appProcessInfo
                                        break
                                    }
                                }

                                // When no matching process is found, front stays true and the
                                // toast is shown.
                                if (appProcess != null && appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                    front = false
                                }
                            }
                        } catch (e: Exception) {
                            // ignore.
                        }

                        if (front) {
                            try {
                                // The previous toast is cancelled so messages don't queue up
                                // behind it.
                                if (toast != null) {
                                    toast!!.cancel()
                                }
                                toast = Toast.makeText(App.context, text, Toast.LENGTH_SHORT)
                                toast!!.setGravity(Gravity.CENTER, 0, 0)
                                toast!!.show()
                            } catch (e: Exception) {
                                // ignore.
                            }

                        }
                    }
                    // A null tag makes the next click start a fresh download.
                    viewBinding.tvOk.tag = null
                    viewBinding.tvOk.text = "重新下载"
                    setOKClick()
                }

                else -> {
                }
            }
        }
    }

    override fun observeLiveData() = Unit

    override fun initEventAndData(savedInstanceState: Bundle?) {
        overridePendingTransition(0, 0)
        // A missing model or blank download URL closes the screen before any view uses it.
        versionModel = intent.getSerializableExtra("data") as VersionModel?
        if (versionModel == null || TextUtils.isEmpty(versionModel!!.androidDownloadUrl)) {
            finish()
            return
        }
        // With flag 2 the cancel button is hidden and dispatchKeyEvent consumes back, so the
        // prompt cannot be dismissed.
        if (versionModel!!.flag == 2) viewBinding.tvCancel.visibility = View.GONE
        viewBinding.tvMessage.text = versionModel!!.message ?: ""
    }

    /**
     * The tag is read at click time, so the same listener either installs or (re)starts the
     * download.
     */
    private fun setOKClick() {
        viewBinding.tvOk.setOnClickListener {
            if (viewBinding.tvOk.tag == "done") {
                installApk()
            } else {
                if (downloadThread != null) {
                    downloadThread!!.cancelUpdate = true
                }
                // The new thread writes the same file name; a cancelled old thread stops at its
                // next loop check.
                downloadThread = DownloadApkThread(mSavePath, versionModel!!, mHandler)
                downloadThread!!.start()
            }
        }
    }

    /**
     * Cancel releases before finishing so the thread stops reading and pending messages are
     * dropped.
     */
    override fun onViewClick() {
        viewBinding.tvCancel.clickNoRepeat {
            release()
            finish()
        }
        setOKClick()
    }

    //安装APK
    private fun installApk() {
        // Must resolve to the same file the thread wrote: mSavePath plus updateApkName.
        val path = versionModel?.updateApkName ?: ""
        val apkfile = File(mSavePath, path)
        if (!apkfile.exists()) {
            mHandler.sendEmptyMessage(DOWNLOAD_NO_FILE)
            return
        }
        try {
            val i = Intent(Intent.ACTION_VIEW)
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val apkUri =
                    FileProvider.getUriForFile(
                        this,
                        "com.lorlador.kuaixiushifu.fileprovider",
                        apkfile
                    );//在AndroidManifest中的android:authorities值
                // Lets the installer read the content URI.
                i.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                i.setDataAndType(
                    apkUri,
                    "application/vnd.android.package-archive"
                )
            } else {
                i.setDataAndType(
                    Uri.fromFile(apkfile),
                    "application/vnd.android.package-archive"
                )
            }
            // Failures to launch are only logged; the button stays on "点击安装".
            startActivity(i)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Acts on key events whose repeat count is zero, not on auto-repeats of a held key.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            //back
            if (versionModel?.flag == 2) return true
            release()
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Cancellation is cooperative: the flag is checked once per loop pass, and removing messages
     * discards only those already queued.
     */
    private fun release() {
        if (downloadThread != null) {
            downloadThread!!.cancelUpdate = true
        }
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    // 下载线程
    private class DownloadApkThread(
        val savePath: String,
        val model: VersionModel,
        val handler: Handler
    ) : Thread() {
        //取消更新
        @Volatile
        var cancelUpdate = false
        /**
         * Percent values used to post progress only when it rises.
         */
        private var downLoadProgress: Int = 0
        private var lastDownloadProgress: Int = 0

        override fun run() {
            var conn: HttpURLConnection? = null
            var ins: InputStream? = null
            var fos: FileOutputStream? = null
            try {
                val url = URL(model.androidDownloadUrl)
                conn = url.openConnection() as HttpURLConnection
                conn.connect()
                val length = conn.contentLength
                ins = conn.inputStream
                val file = File(savePath)
                if (!file.exists()) {
                    file.mkdirs()
                }
                val apkFile = File(savePath, model.updateApkName)
                fos = FileOutputStream(apkFile)
                var count = 0
                val buffer = ByteArray(1024)
                var numread: Int
                lastDownloadProgress = 0
                // Each pass reads up to 1024 bytes and computes percent = count / length * 100;
                // e.g. 524288 of 2097152 bytes gives 25. A message is sent only when the percent
                // grows, so at most one per whole percent.
                do {
                    numread = ins.read(buffer)
                    count += numread
                    downLoadProgress = ((count.toFloat() / length) * 100).toInt()
                    if (lastDownloadProgress < downLoadProgress) {
                        lastDownloadProgress = downLoadProgress
                        Message.obtain(handler, DOWNLOAD, downLoadProgress).sendToTarget()
                    }
                    // read returns -1 at end of stream, which posts DOWNLOAD_FINISH and leaves the
                    // loop.
                    if (numread > 0) {
                        fos.write(buffer, 0, numread)
                    } else {
                        handler.sendEmptyMessage(DOWNLOAD_FINISH)
                        break
                    }
                } while (!cancelUpdate)
                // These are closed again in finally, which also covers paths where an exception
                // skipped these lines.
                fos.close()
                ins.close()
            } catch (e: Exception) {
                e.printStackTrace()
                handler.sendEmptyMessage(DOWNLOAD_FAILED)
            } finally {
                try {
                    fos?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    ins?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Releases the HTTP connection whether the download ended, was cancelled or
                // failed.
                conn?.disconnect()
            }

        }
    }

    /**
     * Transparent status bar so the dialog-style screen draws over it.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            init()
        }
    }

}
