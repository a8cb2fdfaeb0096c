/*
 * Holds a WorkManager-prefixed log tag and a one-hour timeout of 3,600,000 ms, both exposed as
 * static fields through @JvmField.
 */
package com.bellavia

import java.util.concurrent.TimeUnit
import androidx.work.Logger

abstract class UnfinishedWorkConstants {
  companion object {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("UnfinishedWorkListener")
    @JvmField
    val TIMEOUT_MILLIS = TimeUnit.HOURS.toMillis(1L)
  }
}
