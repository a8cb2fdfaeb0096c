package com.bellavia

abstract class BatteryTracker {
    companion object {
        /**
         * Log tag shared by battery tracker implementations.
         */
        @JvmField
        val TAG: String = LogTags.tagWithPrefix("BatteryChrgTracker")
    }
}
