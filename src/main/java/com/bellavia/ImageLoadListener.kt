package com.bellavia

import android.graphics.drawable.Drawable
import com.bellavia.ordering.ui.view.LottieImageLoaderView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Ends a LottieImageLoaderView's loading state when its image request finishes, loaded or failed
 * (the request shows the placeholder on failure); Glide then sets the drawable as usual.
 */
class ImageLoadListener(private val view: LottieImageLoaderView) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        view.showImage()
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        view.showImage()
        return false
    }
}
