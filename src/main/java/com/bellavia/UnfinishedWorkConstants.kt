package com.bellavia

import java.util.concurrent.TimeUnit
import androidx.work.Logger as LogTags

abstract class UnfinishedWorkConstants {
  companion object {
    @JvmField
    val TAG: String = LogTags.tagWithPrefix("UnfinishedWorkListener")
    @JvmField
    val TIMEOUT_MILLIS = TimeUnit.HOURS.toMillis(1L)
  }
}
