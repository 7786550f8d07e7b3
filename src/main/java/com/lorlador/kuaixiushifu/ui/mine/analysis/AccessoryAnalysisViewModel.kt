/*
 * Loads the accessory usage analysis for its screen and publishes it through listLiveData, with a
 * progress dialog shown while the request runs. On success the response list is posted. On failure
 * null is posted, and a non-empty error message is shown as a centered short toast, but only if
 * the app's own process is not found below foreground importance.
 */
package com.lorlador.kuaixiushifu.ui.mine.analysis

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.http.request
import com.lorlador.kuaixiushifu.model.accessory.AccessoryAnalysisModel
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.ProgressDialog

class AccessoryAnalysisViewModel : BaseViewModel() {
    /**
     * Holds the latest result, and is null after a failed request, so observers must accept null.
     */
    val listLiveData = MutableLiveData<List<AccessoryAnalysisModel>>()

    fun getData() {
        ProgressDialog.getInstance().show()
        request<List<AccessoryAnalysisModel>>(this, {
            // An empty map is sent as the body, so the request carries no parameters.
            api.getAccessoryAnalysis(getRequestBody(mutableMapOf<String, String>()))
        },{
            ProgressDialog.getInstance().dismiss()
            listLiveData.value = it.data
        }, {
            ProgressDialog.getInstance().dismiss()
            listLiveData.value = null
            val msg = it.msg
            if (!msg.isNullOrEmpty()) {
                // Only show the toast while the app process is not in the background
                val context = App.context
                // Stays false when the process is missing from the list or the lookup throws, so
                // the toast still shows in those cases.
                var isBackground = false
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
                        // Cancels the toast kept in the shared holder before replacing it, so
                        // repeated errors don't queue up.
                        toast?.cancel()
                        toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
                        toast?.setGravity(Gravity.CENTER, 0, 0)
                        toast?.show()
                    } catch (e: Exception) {
                    }
                }
            }
        })
    }
}
