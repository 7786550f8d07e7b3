/*
 * Shows detail image URLs as full-width rows. Each ImageView is sized to the screen width minus
 * 16dp, with a height taken from the bitmap's aspect ratio. Glide loads each bitmap into a custom
 * target. A view tag holding the URL stops a recycled view from taking a result meant for an
 * earlier row.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory.detail

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.util.ext.getScreenWidth
import kotlin.math.roundToInt

/**
 * Example width: at density 3 on a 1080px screen, 16dp rounds to 48px, so imgW is 1032.
 */
class AccessoryDetailImageAdapter : BaseRecyclerViewAdapter<String>() {
    /**
     * 图片宽度 ＝ 屏幕宽度 - 16dp，高度按图片原始宽高比计算
     */
    private val imgW: Int =
        getScreenWidth() - (App.context.resources.displayMetrics.density * 16f + 0.5f).toInt()

    override fun getItemLayoutResId(data: String, position: Int): Int {
        return R.layout.adapter_accessory_detail_image
    }

    override fun bindData(holder: BaseViewHolder, data: String, position: Int) {
        val imageView = holder.getView<ImageView>(R.id.iv_pic)
        // Records which URL this view is bound to now; the target callbacks compare against it.
        imageView.setTag(R.id.iv_pic, data)
        Glide.with(App.context).asBitmap().load(data).into(
            object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // A recycled view may already be bound to another URL, so a late result is
                    // dropped.
                    if (imageView.getTag(R.id.iv_pic) != data) return
                    try {
                        // Example: imgW 1032 with an 800x600 bitmap gives 1032*600/800 = 774px. A
                        // zero-size bitmap yields NaN, and roundToInt throws on it, so the catch
                        // clears the image.
                        val res = imgW * resource.height * 1f / resource.width
                        imageView.layoutParams.height = res.roundToInt()
                        imageView.requestLayout()
                        imageView.setImageBitmap(resource)
                    } catch (e: Exception) {
                        imageView.setImageDrawable(null)
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // A failure clears the image only if the view still shows this URL.
                    if (imageView.getTag(R.id.iv_pic) != data) return
                    imageView.setImageDrawable(null)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })

        holder.setImageUrl(R.id.iv_pic, data, R.drawable.transparent)
    }

}
