/*
 * Holds one shared log tag, built with WorkManager's prefixed-tag helper.
 */
package com.bellavia

import androidx.work.Logger

/**
 * A BroadcastReceiverConstraintTracker diagnostic tag.
 */
internal abstract class BroadcastConstraintTag {
    companion object {
        @JvmField
        val TAG = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
    }
}
