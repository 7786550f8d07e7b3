/*
 * Overlay that shows nothing, a loading spinner, or an icon-and-text message, depending on
 * viewState. Every setter and showNetError funnels into updateViews, which recomputes visibility,
 * the shown resources and the click handler from the current fields. The shown resources therefore
 * follow whatever the fields hold at the last call. In the content state the whole view is GONE,
 * and the error and empty states share one icon view and one text view.
 */
package com.lorlador.kuaixiushifu.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lorlador.kuaixiushifu.widget.refreshlayout.internal.ProgressDrawable

/**
 * 列表状态页：0 内容（本View隐藏）、1 错误、2 空数据、3 加载中。
 * 错误/空数据显示图标和文字，图标或文字为 0 时不显示该项。
 */
class MultiStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val ivIcon = ImageView(context)
    private val tvText = TextView(context).apply {
        setTextColor(Color.parseColor("#999999"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        gravity = Gravity.CENTER
    }
    private val llInfo = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }
    /**
     * One drawable drives the spinner; updateViews starts it only in the loading state and stops
     * it otherwise, and detaching stops it too.
     */
    private val progressDrawable = ProgressDrawable()
    private val ivLoading = ImageView(context).apply {
        setImageDrawable(progressDrawable)
    }

    @DrawableRes
    var errorIcon = 0
        set(value) {
            field = value
            updateViews()
        }

    @StringRes
    var errorText = 0
        set(value) {
            field = value
            updateViews()
        }

    @DrawableRes
    var emptyIcon = 0
        set(value) {
            field = value
            updateViews()
        }

    @StringRes
    var emptyText = 0
        set(value) {
            field = value
            updateViews()
        }

    /**
     * 网络错误时点击重试的回调，离开错误状态后清除
     */
    private var retry: (() -> Unit)? = null

    /**
     * Any state except error drops the retry callback, so a tap handler never outlives the error
     * screen.
     */
    var viewState = STATE_CONTENT
        set(value) {
            field = value
            if (value != STATE_ERROR) {
                retry = null
            }
            updateViews()
        }

    init {
        val padding = (10 * resources.displayMetrics.density).toInt()
        tvText.setPadding(padding, padding, padding, padding)
        llInfo.addView(ivIcon, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        llInfo.addView(tvText, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(llInfo, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val loadingSize = (32 * resources.displayMetrics.density).toInt()
        addView(ivLoading, LayoutParams(loadingSize, loadingSize, Gravity.CENTER))
        updateViews()
    }

    /**
     * 显示网络错误，点击本View时调用 retry
     */
    fun showNetError(retry: () -> Unit) {
        // Setting viewState first runs updateViews with retry cleared, so retry is stored
        // afterwards and updateViews runs again to install the click handler and the default text.
        viewState = STATE_ERROR
        this.retry = retry
        updateViews()
    }

    private fun updateViews() {
        val state = viewState
        visibility = if (state == STATE_CONTENT) View.GONE else View.VISIBLE
        llInfo.visibility = if (state == STATE_ERROR || state == STATE_EMPTY) View.VISIBLE else View.GONE
        ivLoading.visibility = if (state == STATE_LOADING) View.VISIBLE else View.GONE
        if (state == STATE_LOADING) progressDrawable.start() else progressDrawable.stop()

        // The loading and content states also fall through to the empty values here, but llInfo is
        // hidden for them.
        val icon = if (state == STATE_ERROR) errorIcon else emptyIcon
        val text = if (state == STATE_ERROR) errorText else emptyText
        if (icon != 0) {
            ivIcon.setImageResource(icon)
            ivIcon.visibility = View.VISIBLE
        } else {
            ivIcon.visibility = View.GONE
        }
        when {
            text != 0 -> tvText.setText(text)
            // When errorText is 0, a stored retry shows the built-in retry prompt; retry is only
            // kept in the error state, so an empty screen without emptyText shows no text.
            retry != null -> tvText.text = "网络连接失败，点击重试"
            else -> tvText.text = ""
        }
        // Hiding the empty TextView stops its 10dp padding from adding blank space under the icon.
        tvText.visibility = if (tvText.text.isNullOrEmpty()) View.GONE else View.VISIBLE

        val action = retry
        if (action != null) {
            setOnClickListener { action() }
        } else {
            // setOnClickListener marks the view clickable even for a null listener, so
            // clickability is reset to stop the overlay taking taps when there is nothing to
            // retry.
            setOnClickListener(null)
            isClickable = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        progressDrawable.stop()
    }

    companion object {
        const val STATE_CONTENT = 0
        const val STATE_ERROR = 1
        const val STATE_EMPTY = 2
        const val STATE_LOADING = 3
    }
}
