/*
 * Shows one loading dialog at a time on whichever activity AppManager reports as current. The
 * single shared instance keeps the dialog in mDialog, so show, dismiss and destroy all work on
 * that one dialog. Exceptions from showing or cancelling are ignored.
 */
package com.lorlador.kuaixiushifu.widget

import android.app.Dialog
import android.view.Gravity
import android.view.View

import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.AppManager

class ProgressDialog {
	companion object {
		@get:JvmName("instance")
		val instance: ProgressDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ProgressDialog() }

		fun getInstance(): ProgressDialog = instance
	}

	private var mDialog: Dialog? = null

	fun show() {
		// A second call while the dialog is visible does nothing, so no dialogs stack.
		if (mDialog != null && mDialog!!.isShowing) return

		try {
			val topActivity = AppManager.currentActivity
			if (topActivity == null || topActivity.isFinishing) return
			//显示dialog
			var dialog = Dialog(topActivity, R.style.Dialog_Transparent)
			dialog.setContentView(View.inflate(topActivity, R.layout.dialog_progress, null))

			//点击其他位置不消失
			dialog.setCanceledOnTouchOutside(false)
			//居中显示
			val window = dialog.window
			window!!.setGravity(Gravity.CENTER)
			dialog.show()
			mDialog = dialog
		} catch (e: Exception) {
		}

	}

	fun dismiss() {
		try {
			if (mDialog != null && mDialog!!.isShowing) {
				mDialog!!.cancel()
			}
		} catch (e: Exception) {
		}

	}

	fun destroy() {
		dismiss()
		// Drops the reference to the dialog and its activity, so the next show builds a new one.
		mDialog = null
	}
}
