/*
 * Loads images into ImageViews with Glide, from resources or URLs, and falls back to a default
 * resource when the URL is empty or the load fails. Most loads go through the application context.
 * loadBlur instead fetches a plain bitmap into a custom target, blurs it with ImageUtil and sets
 * the result itself.
 */
package com.lorlador.kuaixiushifu.util

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lorlador.kuaixiushifu.app.App

object ImageLoader {
    fun load(imageView: ImageView?, resId: Int) {
        if (imageView == null) {
            return
        }
        // Requests made with the application context follow the app's lifecycle, not that of the
        // screen that owns the view.
        Glide.with(App.context).load(resId).into(imageView)
    }

    fun load(imageView: ImageView?, url: String?, defaultResId: Int) {
        if (imageView == null) {
            return
        }
        // An empty or null URL shows the default at once, without starting a request.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defaultResId)
            return
        }
        Glide.with(App.context)
            .load(url)
            .apply(RequestOptions().placeholder(defaultResId).error(defaultResId))
            .into(imageView)
    }

    fun load(imageView: ImageView?, url: String?) {
        if (imageView == null) {
            return
        }
        // With no URL, the view keeps whatever it already shows.
        if (TextUtils.isEmpty(url)) {
            return
        }
        Glide.with(App.context)
            .load(url)
            .apply(RequestOptions())
            .into(imageView)
    }

    fun loadGif(imageView: ImageView?, resId: Int) {
        if (imageView == null) {
            return
        }
        Glide.with(App.context)
            .load(resId)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
            .into(imageView )
    }

    fun loadBlur(imageView: ImageView, url: String?, defaultResId: Int) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defaultResId)
            return
        }
        // Unlike the other loads, this uses the view's own context and asks for a Bitmap so the
        // pixels can be blurred. disallowHardwareConfig keeps the bitmap readable in software,
        // which hardware bitmaps are not.
        Glide.with(imageView.context)
            .asBitmap()
            .load(url)
            .apply(
                RequestOptions()
                    .placeholder(defaultResId)
                    .error(defaultResId)
                    .centerCrop()
                    .disallowHardwareConfig()
            )
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    try {
                        val blurBitmap = ImageUtil.blurBitmap(
                            imageView.context, resource, 12f,
                            0.4f
                        )
                        imageView.setImageDrawable(
                            BitmapDrawable(
                                imageView.context
                                    .resources, blurBitmap
                            )
                        )
                    }catch (e: OutOfMemoryError) {
                        // When memory runs out, asks Glide to release its cached memory and
                        // requests a collection before showing the default image.
                        Glide.get(imageView.context).onLowMemory()
                        System.gc()
                        System.runFinalization()
                        imageView.setImageResource(defaultResId)
                    } catch (e: Exception) {
                        imageView.setImageResource(defaultResId)
                    }
                }

                // The default resource is set directly here, as well as being given to Glide as
                // the error image.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    imageView.setImageResource(defaultResId)
                }

                // Nothing is cleared here, so the blurred drawable stays on the view after the
                // request is released.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }
}
