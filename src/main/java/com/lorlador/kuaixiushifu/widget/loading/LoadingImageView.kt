/*
 * Shows a spinning progress drawable while the view is visible. The drawable is attached when the
 * view joins a window and removed when it leaves. The rotation animation is started or cleared
 * each time visibility changes, so callers only need to toggle visibility.
 */
package com.lorlador.kuaixiushifu.widget.loading

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.widget.refreshlayout.internal.ProgressDrawable

class LoadingImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ImageView(context, attrs, defStyleAttr) {
    /**
     * Loaded on first use and then reused by every start call.
     */
    private val animationLoading by lazy {
        AnimationUtils.loadAnimation(context, R.anim.loading)
    }

    private val progressDrawable by lazy {
        ProgressDrawable()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The drawable is set here rather than in init because onDetachedFromWindow clears it, and
        // a view can be attached again.
        setImageDrawable(progressDrawable)
        if (visibility == VISIBLE) {
            startAnimation(animationLoading)
        }
    }

    /**
     * Runs after the base class has stored the new value. Any state other than VISIBLE, whether
     * invisible or gone, stops the animation.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            startAnimation(animationLoading)
        } else {
            clearAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAnimation()
        setImageDrawable(null)
    }
}
