/*
 * Puts images into ImageViews from a nullable resource id, a URL loaded by Glide, or an
 * ImageResourceHolder whose value is a URL string or a resource id. Resource ids are set through
 * FS.Resources_setImageResource, and ic_pepper_fallback stands in when nothing else is given.
 */
package com.bellavia

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bellavia.ordering.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.fullstory.FS

/** The image binding adapters (the bindings and Encoder's companion call them). */
object ImageResourceAdapters {

    @JvmStatic
    fun setImageResourceIfPresent(imageView: ImageView, resId: Int?) {
        // A null id leaves the view's current image as it is.
        if (resId != null) {
            FS.Resources_setImageResource(imageView, resId)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun loadImageInto(
        imageView: ImageView,
        imageUrl: String?,
        isCircular: Boolean = false,
        placeholderOnly: Boolean = false,
        avatarContent: ImageResourceHolder? = null,
        defaultDrawable: Drawable? = null
    ) {
        val placeholder: Drawable? = run {
            // Placeholder order: the holder's drawable, else defaultDrawable, else
            // ic_pepper_fallback.
            avatarContent?.loadDrawable(imageView.context) ?: defaultDrawable ?: FS.Resources_getDrawable(
                imageView.context,
                R.drawable.ic_pepper_fallback
            )
        }

        // A blank URL with placeholderOnly false skips Glide and shows the placeholder at once;
        // with placeholderOnly true, a null URL sets nothing.
        if (!imageUrl.isNullOrBlank() || placeholderOnly) {
            imageUrl?.let {
                Glide.with(imageView)
                    .load(Uri.parse(it)).apply {
                        if ((isCircular)) circleCrop()
                    }
                    .transition(DrawableTransitionOptions().transition(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(false).build()))
                    .apply {
                        // The placeholder goes on the request only when placeholderOnly is false.
                        if (!(placeholderOnly)) placeholder(placeholder)
                    }
                    .into(imageView)
            }
        } else {
            imageView.setImageDrawable(placeholder)
        }
    }

    @JvmStatic
    fun loadImageWithCache(imageView: ImageView, image: ImageResourceHolder?) {
        val imageData = image?.value
        // A String value is loaded by Glide with center crop, an Int is a resource id, and a null
        // holder or any other value shows the fallback.
        when (imageData) {
            is String -> {
                Glide.with(imageView)
                    .load(imageData)
                    .centerCrop()
                    .into(imageView)
            }
            is Int -> {
                FS.Resources_setImageResource(imageView, imageData)
            }
            else -> {
                FS.Resources_setImageResource(imageView, R.drawable.ic_pepper_fallback)
            }
        }
    }
}
