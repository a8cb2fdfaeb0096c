package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/** The Parcelable stored under [key], read through BundleCompat so it works on every API level. */
inline fun <reified T : Parcelable> Bundle.safeParcelable(key: String): T? =
    BundleCompat.getParcelable(this, key, T::class.java)

/** Runs [block] with this bundle. */
inline fun Bundle.withBundle(block: (Bundle) -> Unit) = block(this)

/** The member id without the letters that lead its scanned form: only the number is sent to the offers calls. */
fun String.removePrefix(): String = trimStart { !it.isDigit() }

/**
 * Pads this view by the system-bar insets, each time they change; [transform] may adjust the
 * insets first. The view's own padding is kept underneath.
 */
fun android.view.View.applyDynamicInsets(transform: (androidx.core.view.WindowInsetsCompat) -> androidx.core.view.WindowInsetsCompat) {
    val left = paddingLeft
    val top = paddingTop
    val right = paddingRight
    val bottom = paddingBottom
    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = transform(insets).getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars())
        view.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom)
        insets
    }
    androidx.core.view.ViewCompat.requestApplyInsets(this)
}
