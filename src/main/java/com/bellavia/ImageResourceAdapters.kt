package com.bellavia

import android.widget.ImageView
import com.fullstory.FS

/** The image binding adapter that Encoder's companion held (split out: BadgeImageBinding calls it). */
object ImageResourceAdapters {

    /**
     * A null resId leaves the current image in place.
     */
    @JvmStatic
    fun setImageResourceIfPresent(imageView: ImageView, resId: Int?) {
        if (resId != null) {
            FS.Resources_setImageResource(imageView, resId)
        }
    }
}
