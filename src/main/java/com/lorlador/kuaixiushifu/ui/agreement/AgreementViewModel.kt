/*
 * Asks the server to add a signature to the PDF at a given path and passes the returned string to
 * the caller's callback. In the error handler it shows the server's message as a centered short
 * toast unless the app's process is found in the background, then calls back with an empty string.
 */
package com.lorlador.kuaixiushifu.ui.agreement

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.request
import com.lorlador.kuaixiushifu.util.toast

class AgreementViewModel : BaseViewModel() {

    fun addSignatureToPdf(agreement: String, callback: (String?) -> Unit) {
        request({
            api.addSignatureToPdf(hashMapOf<String, Any?>("path" to agreement))
        }, {
            callback(it.data)
        }, {
            val msg = it.msg
            if (!msg.isNullOrEmpty()) {
                val context = App.context
                // Only skip the toast when our process is known to be running in the background
                val background = try {
                    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    // Finds this app's own process by package name; if no entry matches, the toast
                    // is still shown.
                    val info = activityManager.runningAppProcesses.firstOrNull { process ->
                        process.processName == context.packageName
                    }
                    info != null && info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                } catch (e: Exception) {
                    // A failed check counts as foreground, so the toast is still shown.
                    false
                }
                if (!background) {
                    try {
                        // Cancels the previous shared toast so that messages replace each other
                        // instead of queuing.
                        toast?.cancel()
                        toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
                        toast?.setGravity(Gravity.CENTER, 0, 0)
                        toast?.show()
                    } catch (e: Exception) {
                    }
                }
            }
            // The empty string is sent whether or not a toast appeared.
            callback("")
        })
    }
}
