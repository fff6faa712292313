/*
 * Loads an image URL into an ImageView through Glide, cropped to a circle. The request is tied to
 * the lifecycle of the view's host.
 */
package com.seltarel.camerascan.utils.baserecycler

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions

object GlideUtils {

    /**
     * 加载圆形图片
     */
    fun loadCircleImage(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url).apply(RequestOptions.bitmapTransform(CircleCrop())).into(imageView)
    }
}
