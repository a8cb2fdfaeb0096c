package com.bellavia

import androidx.work.Logger as LogTags

internal object InputMergerTags {
    /**
     * Tag built with the shared log prefix so merger messages group with the rest of the app's
     * logs.
     */
    val TAG = LogTags.tagWithPrefix("InputMerger")
}
