/*
 * Holds only a shared log tag built with the WorkManager Logger prefix.
 */
package com.bellavia

import androidx.work.Logger

abstract class BatteryTracker {
    companion object {
        @JvmField
        val TAG: String = Logger.tagWithPrefix("BatteryChrgTracker")
    }
}
