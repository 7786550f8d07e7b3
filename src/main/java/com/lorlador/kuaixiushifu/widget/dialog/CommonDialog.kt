/*
 * Builds a centred message dialog about 320 dp wide from a builder that holds a title, a plain or
 * styled message, and optional OK and Cancel buttons. The constructor sizes the window, and
 * Builder.create inflates the layout, fills each view and returns the dialog. Button clicks pass
 * the dialog to the caller's listener and do not close it themselves.
 */
package com.lorlador.kuaixiushifu.widget.dialog

import android.app.Dialog
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.util.ext.getScreenWidth

class CommonDialog : Dialog {
	constructor(context: Context, themeResId: Int) : super(context, themeResId) {
		val window = window
		if (window != null) {
			window.setGravity(Gravity.CENTER)
			// With a full-width window, the side padding sets the content width; for example, a
			// 1080 px screen at density 3 gives 960 px of content and 60 px of padding on each
			// side.
			val screenWidth: Int = getScreenWidth()
			val sideWidthDp = 320//对话框内容宽度(dp)
			val sideWidthPx = (sideWidthDp * App.context.resources.displayMetrics.density + 0.5f).toInt()
			var paddingSide = (screenWidth - sideWidthPx) / 2
			// A screen narrower than the content width makes the padding negative, so it falls
			// back to 20 dp per side.
			if (paddingSide < 0) {
				paddingSide = (20 * App.context.resources.displayMetrics.density + 0.5f).toInt()
			}
			window.decorView.setPadding(paddingSide, 0, paddingSide, 0)
			val layoutParams = window.attributes
			layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
			layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
			window.attributes = layoutParams
		}
	}

	class Builder(val context: Context) {
		private var title: String = ""
		private var message: String = ""
		private var messageTextSize = 0f//字号
		private var spannableString: SpannableStringBuilder? = null
		private var messageGravity = Gravity.CENTER /////消息显示位置：居中
		private var okTitle: String = ""
		private var cancelTitle: String = ""
		private var cancelable = true
		private var okListener: CommonDialog.OnClickListener? = null
		private var cancelListener: CommonDialog.OnClickListener? = null
		private var showBg = false  //背景
		/**
		 * Holds the dialog from the latest create call, which is the one that cancel acts on.
		 */
		private var dialog: CommonDialog? = null

		fun setTitle(title: String): Builder {
			this.title = title
			return this
		}

		fun setMessage(msg: String): Builder {
			this.message = msg
			return this
		}

		fun setMessageTextSize(messageTextSize: Float): Builder {
			this.messageTextSize = messageTextSize
			return this
		}

		fun setMessage(spannableString: SpannableStringBuilder): Builder {
			this.spannableString = spannableString
			return this
		}

		fun setMessageGravity(gravity: Int): Builder {
			this.messageGravity = gravity
			return this
		}

		fun setOk(msg: String, listener: CommonDialog.OnClickListener): Builder {
			this.okTitle = msg
			this.okListener = listener
			return this
		}

		fun setCancel(msg: String, listener: CommonDialog.OnClickListener): Builder {
			this.cancelTitle = msg
			this.cancelListener = listener
			return this
		}

		fun setCancelable(cancelable: Boolean): Builder {
			this.cancelable = cancelable
			return this
		}

		fun showBg(): Builder {
			this.showBg = true
			return this
		}

		/**
		 * Each call builds a new dialog, and the builder keeps a reference only to the newest one.
		 */
		fun create(): CommonDialog {
			val dialog = CommonDialog(context, R.style.Dialog)
			dialog.setCancelable(cancelable)
			// The one cancelable flag controls both the back key and taps outside the dialog.
			dialog.setCanceledOnTouchOutside(cancelable)
			this.dialog = dialog
			val view = View.inflate(context, R.layout.dialog_common, null)
			val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
			val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
			val tvOk = view.findViewById<TextView>(R.id.tvOk)
			val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
			val relBg = view.findViewById<RelativeLayout>(R.id.relBg)

			if (title.isEmpty()) {
				tvTitle.visibility = View.GONE
			} else {
				tvTitle.visibility = View.VISIBLE
				tvTitle.text = title
			}
			// showBg can only make the background view visible; if it is never called, the
			// layout's own visibility stays.
			if(showBg){
				relBg.visibility = View.VISIBLE
			}
			//设置message
			if (spannableString != null) {
				tvMessage.text = spannableString
				tvMessage.movementMethod = LinkMovementMethod.getInstance()
				tvMessage.highlightColor = view.context.resources.getColor(android.R.color.transparent)
			} else {
				tvMessage.text = message
			}
			//设置字号
			if (messageTextSize > 0) {
				tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, messageTextSize)
			}
			//设置消息位置
			tvMessage.gravity = messageGravity

			//设置确定按钮
			if (TextUtils.isEmpty(okTitle)) {
				tvOk.visibility = View.GONE
			} else {
				tvOk.text = okTitle
				tvOk.setOnClickListener {
					if (okListener != null) okListener!!.onClick(this.dialog!!)
				}
			}
			//设置取消按钮
			if (TextUtils.isEmpty(cancelTitle)) {
				tvCancel.visibility = View.GONE
			} else {
				tvCancel.text = cancelTitle
				tvCancel.setOnClickListener {
					if (cancelListener != null) cancelListener!!.onClick(this.dialog!!)
				}
			}
			dialog.setContentView(view)
			return this.dialog!!
		}

		fun cancel() {
			if (dialog != null) {
				dialog!!.cancel()
			}
		}
	}

	fun interface OnClickListener {
		fun onClick(dialog: CommonDialog)
	}
}
