/*
 * Lazily builds a jankStats log message naming the window.
 */
package com.bellavia

import android.view.Window
import kotlin.jvm.internal.Lambda

class JankStatsMessage(val window: Window, val kind: Int) : Lambda<Any>(0), () -> Any {
  override fun invoke(): Any {
    // kind 0 gives Disabling, 1 gives Resuming, and any other value gives Starting.
    return if (kind != 0) {
      if (kind != 1) "Starting jankStats for window $window" else "Resuming jankStats for window $window"
    } else {
      "Disabling jankStats for window $window"
    }
  }
}
