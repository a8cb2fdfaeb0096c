/*
 * Applies a font named by a styled attribute to a TextView. A name with a dot is loaded from
 * assets, and any other name is loaded by family. The current font stays when loading fails.
 */
package com.evdedex.lpdatepicker.utils

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.widget.TextView

internal fun TextView.changeCustomTextViewFont(
    context: Context,
    attrs: AttributeSet?,
    customViewResId: IntArray,
    customViewFontAttributeResId: Int
) {
    val attributes = context.theme.obtainStyledAttributes(
        attrs,
        customViewResId,
        0, 0
    )
    // The attribute array is recycled even if reading throws. fontName is null when the attribute
    // is unset.
    val fontName = try {
        attributes.getString(customViewFontAttributeResId)
    } finally {
        attributes.recycle()
    }
    // Skipped in the layout editor preview and when no name is given.
    if (!isInEditMode && !TextUtils.isEmpty(fontName)) {
        runCatching {
            // A name containing a dot is read as an asset path. Any other name is treated as a
            // font family name.
            if (fontName!!.lowercase(getLocale(context)).contains(".")) {
                Typeface.createFromAsset(context.assets, fontName)
            } else {
                Typeface.create(
                    fontName,
                    this.typeface.style
                )
            }
        }.onSuccess {
            // Passes the view's existing style again so bold or italic survive the font change.
            setTypeface(it, this.typeface.style)
        }.onFailure {
            Log.d("UIUtils", "Failed to load custom text view font", it)
        }
    }
}
