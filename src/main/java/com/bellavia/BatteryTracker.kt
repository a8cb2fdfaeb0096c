package com.bellavia

import androidx.work.Logger as LogTags

abstract class BatteryTracker {
    companion object {
        /**
         * Log tag shared by battery tracker implementations.
         */
        @JvmField
        val TAG: String = LogTags.tagWithPrefix("BatteryChrgTracker")
    }
}
