/*
 * Sends two test-paper requests, each built as a map, turned into a request body and passed to
 * request with a success handler and a failure handler. Results return through caller callbacks.
 * When fetching questions fails, the callback gets null. When committing an answer fails, the
 * callback is not called; instead the server message may be shown as a centered toast, but only
 * while the app is in front.
 */
package com.lorlador.kuaixiushifu.ui.question

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.http.request
import com.lorlador.kuaixiushifu.model.TestQuestionModel
import com.lorlador.kuaixiushifu.util.toast

class TestQuestionViewModel : BaseViewModel() {

    /**
     * A null callback value means the request failed, which callers can tell apart from an empty
     * list.
     */
    fun getTestQuestions(testPagerId: String, callback: ((List<TestQuestionModel>?) -> Unit)) {
        request({
            val map = mutableMapOf<String, Any>()
            map["testPagerId"] = testPagerId
            api.getTestQuestions(getRequestBody(map))
        }, {
            callback(it.data)
        }, {
            callback(null)
        })
    }

    /**
     * The list is sent under the key "errorIds"; a success with null data is reported as false.
     */
    fun commitQuestionAnswer(testPagerId: String, score: Int, errorList: List<Long>, callback: ((Boolean) -> Unit)) {
        request({
            val map = mutableMapOf<String, Any>()
            map["testPagerId"] = testPagerId
            map["score"] = score
            map["errorIds"] = errorList
            api.postQuestionScore(getRequestBody(map))
        }, {
            callback(it.data ?: false)
        }, {
            if (!it.msg.isNullOrEmpty()) {
                val context = App.context
                // Only show the toast while the app process is in the foreground
                var isFront = true
                try {
                    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val packageName = context.packageName
                    // If no process matches the package name, or the lookup throws, isFront stays
                    // true and the toast still shows.
                    val appProcess = activityManager.runningAppProcesses.firstOrNull { it.processName == packageName }
                    if (appProcess != null && appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        isFront = false
                    }
                } catch (e: Exception) {
                }
                if (isFront) {
                    try {
                        // Cancels the shared toast first, so repeated failures replace the current
                        // message instead of queueing.
                        toast?.cancel()
                        toast = Toast.makeText(App.context, it.msg, Toast.LENGTH_SHORT)
                        toast?.setGravity(Gravity.CENTER, 0, 0)
                        toast?.show()
                    } catch (e: Exception) {
                    }
                }
            }
        })
    }
}
