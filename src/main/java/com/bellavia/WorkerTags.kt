package com.bellavia

import androidx.work.Logger as LogTags

object WorkerTags {
    /**
     * This is computed once, on first access of the object, and shared by every use.
     */
    val TAG: String = LogTags.tagWithPrefix("WorkerFactory")
}
