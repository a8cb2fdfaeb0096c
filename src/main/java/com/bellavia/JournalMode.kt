/*
 * resolve returns TRUNCATE and WRITE_AHEAD_LOGGING unchanged and turns AUTOMATIC into one of those
 * two based on the device.
 */
package com.bellavia

import android.app.ActivityManager
import android.content.Context

public enum class JournalMode {
    AUTOMATIC,

    TRUNCATE,

    WRITE_AHEAD_LOGGING;

    internal fun resolve(context: Context): JournalMode {
        if (this != AUTOMATIC) return this
        // Write-ahead logging unless the device is a low-RAM device.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing or non-ActivityManager service makes the as? cast null, which also gives
        // TRUNCATE.
        return if (activityManager != null && !activityManager.isLowRamDevice) {
            WRITE_AHEAD_LOGGING
        } else TRUNCATE
    }
}
