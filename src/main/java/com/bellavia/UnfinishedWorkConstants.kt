package com.bellavia

import java.util.concurrent.TimeUnit

abstract class UnfinishedWorkConstants {
  companion object {
    @JvmField
    val TAG: String = LogTags.tagWithPrefix("UnfinishedWorkListener")
    @JvmField
    val TIMEOUT_MILLIS = TimeUnit.HOURS.toMillis(1L)
  }
}
