/*
 * Holds the WorkManager log tag for InputMerger messages.
 */
package com.bellavia

import androidx.work.Logger

internal object InputMergerTags {
    val TAG = Logger.tagWithPrefix("InputMerger")
}
