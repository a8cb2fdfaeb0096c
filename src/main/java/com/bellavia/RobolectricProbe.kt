/*
 * Creates a NoOpListener2 once, when the object initialises, and only if the lowercased
 * Build.FINGERPRINT equals robolectric. With any other or a null fingerprint, listener stays null.
 */
package com.bellavia

import android.os.Build
import java.util.Locale

object RobolectricProbe {
    @JvmField
    val listener: NoOpListener2?

    init {
        val fingerprint: String? = Build.FINGERPRINT
        listener = if (fingerprint != null && fingerprint.lowercase(Locale.ROOT) == "robolectric") {
            NoOpListener2()
        } else {
            null
        }
    }
}
