package com.bellavia

import androidx.work.Logger as LogTags

/**
 * A BroadcastReceiverConstraintTracker diagnostic tag.
 */
internal abstract class BroadcastConstraintTag {
    companion object {
        /**
         * Exposed as a static field so Java callers read it without the companion.
         */
        @JvmField
        val TAG = LogTags.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
    }
}
