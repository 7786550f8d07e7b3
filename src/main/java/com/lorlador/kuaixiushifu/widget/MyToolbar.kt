/*
 * Builds a title bar from an inflated layout with a left view, a left title, a centre title and a
 * right view, and applies any XML attributes once in the constructor. The left view finishes its
 * Activity when tapped, until a new listener replaces that. Each chainable setter changes one
 * child and shows or hides it, so code can later override what the attributes set. Unless the
 * attribute at index 1 is false or the view is in a layout preview, the bar pads its top by the
 * status bar height.
 */
package com.lorlador.kuaixiushifu.widget

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.databinding.LayoutToolbarBinding

class MyToolbar @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : ConstraintLayout(context, attr) {
	private val viewBinding: LayoutToolbarBinding
	/**
	 * Read from the attribute at index 1, which defaults to true, so by default the top padding is
	 * added.
	 */
	private var fitWindow = true

	init {
		// Inflating with this as the root attaches the layout's children to the toolbar, so the
		// binding wraps the toolbar itself.
		viewBinding = LayoutToolbarBinding.bind(View.inflate(context, R.layout.layout_toolbar, this))
		// Default background, which setThemeBlack or the colour at index 0 can replace.
		setBackgroundColor(ContextCompat.getColor(context, R.color.theme))

		val array = context.obtainStyledAttributes(attr, R.styleable.MyToolbar)
		// The value at index 11 is applied first, so a background at index 0, a left drawable at
		// index 7 and the text colours at indices 3, 13 and 9 override what setThemeBlack sets.
		if (array.hasValue(11)) {
			val theme = array.getBoolean(11, false)
			if (theme) setThemeBlack()
		}
		if (array.hasValue(0)) {
			val bg = array.getColor(0, 0xffffffff.toInt())
			setBackgroundColor(bg)
		}
		if (array.hasValue(6)) {
			val visible = array.getBoolean(6, true)
			setLeftVisible(visible)
		}
		if (array.hasValue(7)) {
			val drawable = array.getResourceId(7, -1)
			setLeftDrawable(drawable)
		}
		// An empty string here hides the whole left view, and with it any drawable set from index
		// 7.
		if (array.hasValue(2)) {
			val text = array.getString(2)
			setLeftText(text)
		}
		if (array.hasValue(3)) {
			val color = array.getColor(3, 0xff000000.toInt())
			setLeftTextColor(color)
		}
		if (array.hasValue(4)) {
			val leftTitle = array.getString(4)
			setLeftTitleText(leftTitle)
		}
		if (array.hasValue(5)) {
			val leftTitleColor = array.getColor(5, 0xff000000.toInt())
			setLeftTitleTextColor(leftTitleColor)
		}
		if (array.hasValue(12)) {
			val text = array.getString(12)
			setTitle(text)
		}
		if (array.hasValue(13)) {
			val color = array.getColor(13, 0xff000000.toInt())
			setTitleTextColor(color)
		}
		if (array.hasValue(8)) {
			val text = array.getString(8)
			setRightText(text)
		}
		if (array.hasValue(9)) {
			val color = array.getColor(9, 0xff000000.toInt())
			setRightTextColor(color)
		}
		if (array.hasValue(10)) {
			val drawable = array.getResourceId(10, -1)
			setRightDrawable(drawable)
		}
		fitWindow = array.getBoolean(1, true)
		array.recycle()
		// isInEditMode is true in a layout preview, where the padding is skipped.
		if (!isInEditMode && fitWindow) {
			fixStatusBarPadding()
		}
		// Default back action; it only runs when the view was built with an Activity context, and
		// setLeftOnClickListener replaces it.
		viewBinding.tvLeft.setOnClickListener {
			if (context is Activity) {
				context.finish()
			}
		}
	}

	private fun fixStatusBarPadding() {
		// Left and right padding are set to zero, so padding from the layout is dropped on those
		// sides.
		setPadding(0, getStatusBarHeight(), 0, this.paddingBottom)
	}

	//获取状态栏真实高度
	private fun getStatusBarHeight(): Int {
		// Stays 0 when the dimension is missing or any step throws, which leaves no top padding.
		var result = 0
		try {
			val resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
			if (resourceId > 0) {
				val sbar = context.resources.getDimensionPixelSize(resourceId)
				val sbar2 = Resources.getSystem().getDimensionPixelSize(resourceId)
				// When the app's density is higher than the system's, its value is larger; for
				// example, 84 px at density 3.5 against 72 px at 3.0 gives 84 * 3.0 / 3.5 = 72 in
				// the else branch.
				if (sbar2 >= sbar) {
					result = sbar2
				} else {
					val density = context.resources.displayMetrics.density
					val scaled = sbar * Resources.getSystem().displayMetrics.density / density
					// Rounds half away from zero, so 72.4 becomes 72 and 72.5 becomes 73.
					result = if (scaled >= 0)
						(scaled + 0.5f).toInt()
					else
						(scaled - 0.5f).toInt()
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}

		return result
	}

	/**
	 * Leaves the left title's colour unchanged.
	 */
	fun setThemeBlack() {
		viewBinding.tvLeft.setTextColor(ContextCompat.getColor(context, R.color.black_theme))
		viewBinding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black_theme))
		viewBinding.tvRight.setTextColor(ContextCompat.getColor(context, R.color.black_theme))
		setLeftDrawable(R.mipmap.back_black)
		setBackgroundColor(Color.WHITE)
	}

	fun setLeftVisible(visible: Boolean): MyToolbar {
		viewBinding.tvLeft.visibility = if (visible) View.VISIBLE else View.GONE
		return this
	}

	/**
	 * Does not change visibility, so a left view hidden by an empty text stays hidden; passing 0
	 * removes the drawable, and this setter cannot be chained.
	 */
	fun setLeftDrawable(resId: Int) {
		viewBinding.tvLeft.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
	}

	/**
	 * Null or empty text hides the whole left view, including its drawable and click target.
	 */
	fun setLeftText(text: String?): MyToolbar {
		if (text.isNullOrEmpty()) {
			viewBinding.tvLeft.visibility = View.GONE
		} else {
			viewBinding.tvLeft.visibility = View.VISIBLE
			viewBinding.tvLeft.text = text
		}
		return this
	}

	fun setLeftTitleText(text: String?): MyToolbar {
		if (text.isNullOrEmpty()) {
			viewBinding.tvLeftTitle.visibility = View.GONE
		} else {
			viewBinding.tvLeftTitle.visibility = View.VISIBLE
			viewBinding.tvLeftTitle.text = text
		}
		return this
	}
	fun setLeftTitleTextColor(color: Int): MyToolbar {
		viewBinding.tvLeftTitle.setTextColor(color)
		return this
	}

	fun setRightText(text: String?): MyToolbar {
		if (text.isNullOrEmpty()) {
			viewBinding.tvRight.visibility = View.GONE
		} else {
			viewBinding.tvRight.visibility = View.VISIBLE
			viewBinding.tvRight.text = text
		}
		return this
	}

	/**
	 * Forces the right view visible even after an empty setRightText hid it; this setter cannot be
	 * chained.
	 */
	fun setRightDrawable(resId: Int) {
		viewBinding.tvRight.visibility = View.VISIBLE
		viewBinding.tvRight.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
	}

	/**
	 * A resource id of 0 hides the left view.
	 */
	fun setLeftText(resId: Int): MyToolbar {
		if (resId == 0) {
			viewBinding.tvLeft.visibility = View.GONE
		} else {
			viewBinding.tvLeft.visibility = View.VISIBLE
			viewBinding.tvLeft.setText(resId)
		}
		return this
	}

	fun setLeftTextColor(color: Int): MyToolbar {
		viewBinding.tvLeft.setTextColor(color)
		return this
	}

	fun setRightTextColor(color: Int): MyToolbar {
		viewBinding.tvRight.setTextColor(color)
		return this
	}

	/**
	 * Replaces the default action that finishes the Activity.
	 */
	fun setLeftOnClickListener(clickListener: View.OnClickListener?): MyToolbar {
		viewBinding.tvLeft.setOnClickListener(clickListener)
		return this
	}

	fun setRightOnClickListener(clickListener: View.OnClickListener?): MyToolbar {
		viewBinding.tvRight.setOnClickListener(clickListener)
		return this
	}

	fun setTitle(text: String?): MyToolbar {
		if (text.isNullOrEmpty()) {
			viewBinding.tvTitle.visibility = View.GONE
		} else {
			viewBinding.tvTitle.visibility = View.VISIBLE
			viewBinding.tvTitle.text = text
		}
		return this
	}

	fun setTitle(resId: Int): MyToolbar {
		if (resId == 0) {
			viewBinding.tvTitle.visibility = View.GONE
		} else {
			viewBinding.tvTitle.visibility = View.VISIBLE
			viewBinding.tvTitle.setText(resId)
		}
		return this
	}

	fun setTitleTextColor(color: Int): MyToolbar {
		viewBinding.tvTitle.setTextColor(color)
		return this
	}
}
