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
