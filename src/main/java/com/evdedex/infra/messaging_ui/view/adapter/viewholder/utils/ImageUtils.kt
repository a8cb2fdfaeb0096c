/*
 * Supplies the image placeholder drawable, themed by the calling context, or null when it cannot
 * be loaded.
 */
@file:JvmName("ImageUtils")

package com.evdedex.infra.messaging_ui.view.adapter.viewholder.utils

import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.graphics.drawable.Drawable
import com.evdedex.infra.messaging_ui.R

/**
 * Utility functions related to images
 */
fun Context.getImagePlaceHolder(): Drawable? =
    runCatching {
        // runCatching turns any throwable into a null result, so callers must cope with a missing
        // placeholder.
        ResourcesCompat.getDrawable(
            resources,
            R.drawable.lpmessaging_ui_image_light_large,
            theme) // Guards against RuntimeException and OutOfMemoryError
    }.getOrNull()
