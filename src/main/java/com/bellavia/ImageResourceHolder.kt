/*
 * Wraps an image value. Only an Int is treated as a drawable resource id and loaded through FS;
 * any other value yields null.
 */
package com.bellavia

import android.content.Context
import android.graphics.drawable.Drawable
import com.fullstory.FS

data class ImageResourceHolder(val value: Any) {

    fun loadDrawable(context: Context): Drawable? {
        return when (value) {
            is Int -> {
                FS.Resources_getDrawable(context, value)
            }
            else -> null
        }
    }
}
